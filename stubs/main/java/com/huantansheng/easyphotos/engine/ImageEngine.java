/** Stand-in for the photo-picker library's ImageEngine: the system picker loads its own thumbnails. */
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
