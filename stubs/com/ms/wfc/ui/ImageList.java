// Replacement of the old UI framework's image list. The form resources that held its images are
// not part of this program, so it holds none.
package com.ms.wfc.ui;

public class ImageList {
    public void setImageStream(ImageListStreamer stream) { }

    public void setImageSize(Point size) { }

    public void setBackColor(Color color) { }
}
