// Stand-in for the old UI framework's serialized images of an image list: blank, as the form
// resources are not part of this program.
package com.ms.wfc.ui;

public class ImageListStreamer {
}
