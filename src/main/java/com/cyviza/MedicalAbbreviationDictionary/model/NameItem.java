package com.cyviza.MedicalAbbreviationDictionary.model;

/**
 * One row of a list: a category of words, or an entry of fullform.
 */
public class NameItem {

    private int id;
    private boolean fav;
    private String arabicTitle;
    private String englishTitle;
    private String englishTranslation;
    private String englishReference;

    public NameItem(int id, String arabicTitle, String englishTitle) {
        this.id = id;
        this.arabicTitle = arabicTitle;
        this.englishTitle = englishTitle;
    }

    public NameItem(int id, boolean fav, String arabicTitle, String englishTranslation, String englishReference, String englishTitle) {
        this(id, arabicTitle, englishTitle);
        this.fav = fav;
        this.englishTranslation = englishTranslation;
        this.englishReference = englishReference;
    }

    public int getId() {
        return id;
    }

    public String getArabicTitle() {
        return arabicTitle;
    }

    public String getEnglishTranslation() {
        return englishTranslation;
    }

    public String getEnglishReference() {
        return englishReference;
    }
}
