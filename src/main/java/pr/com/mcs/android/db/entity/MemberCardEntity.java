package pr.com.mcs.android.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import pr.com.mcs.android.ws.response.MemberCardResponse;

/**
 * A member's card as cached in MembersCards, with the time it was cached.
 */
@Entity(tableName = "MembersCards")
public class MemberCardEntity {

    /**
     * This stays 0 on entities built from a response until they are read back from the table. The
     * DAO inserts an id of 0 as NULL, so SQLite assigns a new one.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "CardMembersId")
    private long cardMembersId;
    @ColumnInfo(name = "MemberNumber")
    private String memberNumber;
    @ColumnInfo(name = "FirstName")
    private String firstName;
    @ColumnInfo(name = "LastName")
    private String lastName;
    /**
     * The DAO's lookup filters on this column with its IN list.
     */
    @ColumnInfo(name = "ContractNumber")
    private String contractNumber;
    @ColumnInfo(name = "GroupNumber")
    private String groupNumber;
    @ColumnInfo(name = "EffectiveDate")
    private String effectiveDate;
    @ColumnInfo(name = "PlanName")
    private String planName;
    @ColumnInfo(name = "Coverage")
    private String coverage;
    @ColumnInfo(name = "Status")
    private String status;
    @ColumnInfo(name = "Gender")
    private String gender;
    @ColumnInfo(name = "GroupDescription")
    private String groupDescription;
    @ColumnInfo(name = "BirthDate")
    private String birthDate;
    @ColumnInfo(name = "Name")
    private String name;
    /**
     * The image is stored as text in the same row, so every card query loads it along with the
     * other fields.
     */
    @ColumnInfo(name = "Base64CardImage")
    private String base64CardImage;
    /**
     * Set when the card is cached. The DAO returns only rows at or after a cutoff given in this
     * same unit.
     */
    @ColumnInfo(name = "CacheCreationDate")
    private long cacheCreationDate;

    /**
     * The DAO builds each row with this constructor and then fills every field through its setter.
     */
    public MemberCardEntity() {
    }

    /**
     * Copies the fourteen card fields from a response and stamps the cache time. cardMembersId
     * stays 0, so the insert assigns a new id. For example, caching the same response twice gives
     * two rows with different ids.
     */
    public MemberCardEntity(MemberCardResponse card, long cacheCreationDate) {
        memberNumber = card.getMemberNumber();
        firstName = card.getFirstName();
        lastName = card.getLastName();
        contractNumber = card.getContractNumber();
        groupNumber = card.getGroupNumber();
        effectiveDate = card.getEffectiveDate();
        planName = card.getPlanName();
        coverage = card.getCoverage();
        status = card.getStatus();
        gender = card.getGender();
        groupDescription = card.getGroupDescription();
        birthDate = card.getBirthDate();
        name = card.getName();
        base64CardImage = card.getBase64CardImage();
        this.cacheCreationDate = cacheCreationDate;
    }

    /**
     * The DAO uses these accessors to bind each column on insert and to fill it on read.
     */
    public long getCardMembersId() { return cardMembersId; }
    public void setCardMembersId(long cardMembersId) { this.cardMembersId = cardMembersId; }
    public String getMemberNumber() { return memberNumber; }
    public void setMemberNumber(String memberNumber) { this.memberNumber = memberNumber; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getContractNumber() { return contractNumber; }
    public void setContractNumber(String contractNumber) { this.contractNumber = contractNumber; }
    public String getGroupNumber() { return groupNumber; }
    public void setGroupNumber(String groupNumber) { this.groupNumber = groupNumber; }
    public String getEffectiveDate() { return effectiveDate; }
    public void setEffectiveDate(String effectiveDate) { this.effectiveDate = effectiveDate; }
    public String getPlanName() { return planName; }
    public void setPlanName(String planName) { this.planName = planName; }
    public String getCoverage() { return coverage; }
    public void setCoverage(String coverage) { this.coverage = coverage; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getGroupDescription() { return groupDescription; }
    public void setGroupDescription(String groupDescription) { this.groupDescription = groupDescription; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBase64CardImage() { return base64CardImage; }
    public void setBase64CardImage(String base64CardImage) { this.base64CardImage = base64CardImage; }
    public long getCacheCreationDate() { return cacheCreationDate; }
    public void setCacheCreationDate(long cacheCreationDate) { this.cacheCreationDate = cacheCreationDate; }
}
