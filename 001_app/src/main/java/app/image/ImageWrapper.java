/*
 * Wraps an android.media.Image and forwards getPlanes to it on each call; a null image makes
 * getPlanes throw NullPointerException.
 */
package app.image;

import android.media.Image;

public final class ImageWrapper {
    public final Image image;

    public ImageWrapper(Image image) {
        this.image = image;
    }

    public final Image getImage() {
        return this.image;
    }

    public final Image.Plane[] getPlanes() {
        Image.Plane[] planes = this.image.getPlanes();

        return planes;
    }
}
