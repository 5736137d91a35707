// Replacement of the old UI framework's resource manager interface.
package com.ms.wfc.core;

public interface IResourceManager {
    Object getObject(String name);
}
