package com.ixnefen.transcoder.producer;

import com.ixnefen.transcoder.camera.Camera1Producer;

/**
 * Opens the camera for the older transcoder set-up.
 */
@Deprecated
public class CameraProducerFactory {
    public Camera1Producer create(int rotation, int previewWidth, int previewHeight, int cameraFacing) {
        return new Camera1Producer(rotation, previewWidth, previewHeight, cameraFacing);
    }
}
