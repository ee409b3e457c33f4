/*
 * Maps one security question: its id, its group id and the question text.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecurityQuestionsResponse implements Serializable {

	private static final long serialVersionUID = 5972340610230563573L;

	@SerializedName("Id")
	private String id;
	
	/**
	 * Boxed, so it is null when GroupId is absent.
	 */
	@SerializedName("GroupId")
	private Integer groupId;
	
	@SerializedName("QuestionText")
	private String questionText;

	public String getId() {
		return id;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public String getQuestionText() {
		return questionText;
	}
	
}
