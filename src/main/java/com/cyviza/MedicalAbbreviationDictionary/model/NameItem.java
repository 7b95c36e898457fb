/*
 * Plain holder that the loaders build and MainActivity reads: the three-argument constructor makes
 * a category row, and the six-argument one makes an entry row that also carries the favourite
 * flag, translation and reference.
 */
package com.cyviza.MedicalAbbreviationDictionary.model;

/**
 * One row of a list: a category of words, or an entry of fullform.
 */
public class NameItem {

    private int id;
    private boolean fav;
    private String title;
    private String thumb;
    private String englishTranslation;
    private String englishReference;

    public NameItem(int id, String title, String thumb) {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
    }

    /**
     * Passes id, title and thumb to the short constructor; on category rows, translation and
     * reference stay null.
     */
    public NameItem(int id, boolean fav, String title, String englishTranslation, String englishReference, String thumb) {
        this(id, title, thumb);
        this.fav = fav;
        this.englishTranslation = englishTranslation;
        this.englishReference = englishReference;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnglishTranslation() {
        return englishTranslation;
    }

    public String getEnglishReference() {
        return englishReference;
    }
}
