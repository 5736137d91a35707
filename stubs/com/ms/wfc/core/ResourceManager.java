// Stand-in for the old UI framework's form resources. The compiled resources of the forms are not
// part of this program: an image stream is blank, and nothing else is held.
package com.ms.wfc.core;

import com.ms.wfc.ui.ImageListStreamer;

public class ResourceManager implements IResourceManager {
    public ResourceManager(Object owner, String name) {
    }

    public Object getObject(String name) {
        return name.endsWith("_imageStream") ? new ImageListStreamer() : null;
    }
}
