package pr.com.mcs.android.ws.request;

import java.io.Serializable;

/**
 * One security question, by its id, with the member's answer.
 */
public class SecurityAnswer implements Serializable {

	private static final long serialVersionUID = 2209571337148524317L;

	private String id;
	private String answer;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
