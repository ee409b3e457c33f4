/*
 * Holds four int ids for one intro pager page: title, description, image and background image.
 * They are set once in the constructor and, with no setters, are only read afterwards.
 */
package pr.com.mcs.android.model;

public class IntroPagerItem {

    private int titleId, descriptionId;
    private int imageId, backgroundImageId;

    public IntroPagerItem(int titleId, int descriptionId, int imageId, int backgroundImageId) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.imageId = imageId;
        this.backgroundImageId = backgroundImageId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getBackgroundImageId() {
        return backgroundImageId;
    }
}
