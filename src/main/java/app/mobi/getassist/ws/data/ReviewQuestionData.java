/*
 * Describes one review question with its type, shorthand, percentage and total mark, each bound by
 * Jackson from a key of the same name through annotations on the fields. The class has plain
 * getters and setters and a toString that lists every field.
 */
package app.mobi.getassist.ws.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ReviewQuestionData implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    @JsonProperty("questionType")
    private String questionType;
    
    @JsonProperty("questionShorthand")
    private String questionShorthand;
    
    /**
     * The percentage is kept as a String, so no numeric parsing or range check happens here.
     */
    @JsonProperty("questionPercentage")
    private String questionPercentage;
    
    /**
     * A primitive int, so it stays 0 when the key is missing.
     */
    @JsonProperty("questionReviewTotalMark")
    private int questionReviewTotalMark;

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionShorthand() {
        return questionShorthand;
    }

    public void setQuestionShorthand(String questionShorthand) {
        this.questionShorthand = questionShorthand;
    }

    public String getQuestionPercentage() {
        return questionPercentage;
    }

    public void setQuestionPercentage(String questionPercentage) {
        this.questionPercentage = questionPercentage;
    }

    public int getQuestionReviewTotalMark() {
        return questionReviewTotalMark;
    }

    public void setQuestionReviewTotalMark(int questionReviewTotalMark) {
        this.questionReviewTotalMark = questionReviewTotalMark;
    }

    @Override
    public String toString() {
        // This class extends only Object, so the prefix is the class name and hash code, followed
        // by every field in braces.
        return super.toString() + "\n{\n" + "questionType:" + questionType 
                + "\nquestionShorthand:" + questionShorthand
                + "\nquestionPercentage:" + questionPercentage 
                + "\nquestionReviewTotalMark:" + questionReviewTotalMark + "\n}";
    }
}
