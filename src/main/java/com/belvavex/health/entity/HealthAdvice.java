/*
 * Holds one advice result as six text values: a success value, a score, and suggestions on diet,
 * suitable exercise, seeing a doctor and general knowledge. Each value is read and written through
 * its own getter and setter, with no checks or conversion.
 */
package com.belvavex.health.entity;

public class HealthAdvice {
	/**
	 * The success value and the score are kept as text like the suggestions, so any turning of
	 * them into numbers or flags is left to callers.
	 */
	private String advice_success ;
	private String advice_score;
    private String advice_foodSuggestion;   //饮食规划
    private String advice_sportSuggestion;   //适合的运动
    private String advice_doctorSuggestion ; //就医指南
    private String advice_commSuggestion;   //常识
    
	public String getAdvice_success() {
		return advice_success;
	}
	public void setAdvice_success(String advice_success) {
		this.advice_success = advice_success;
	}
	public String getAdvice_score() {
		return advice_score;
	}
	public void setAdvice_score(String advice_score) {
		this.advice_score = advice_score;
	}
	public String getAdvice_foodSuggestion() {
		return advice_foodSuggestion;
	}
	public void setAdvice_foodSuggestion(String advice_foodSuggestion) {
		this.advice_foodSuggestion = advice_foodSuggestion;
	}
	public String getAdvice_sportSuggestion() {
		return advice_sportSuggestion;
	}
	public void setAdvice_sportSuggestion(String advice_sportSuggestion) {
		this.advice_sportSuggestion = advice_sportSuggestion;
	}
	public String getAdvice_doctorSuggestion() {
		return advice_doctorSuggestion;
	}
	public void setAdvice_doctorSuggestion(String advice_doctorSuggestion) {
		this.advice_doctorSuggestion = advice_doctorSuggestion;
	}
	public String getAdvice_commSuggestion() {
		return advice_commSuggestion;
	}
	public void setAdvice_commSuggestion(String advice_commSuggestion) {
		this.advice_commSuggestion = advice_commSuggestion;
	}
}
