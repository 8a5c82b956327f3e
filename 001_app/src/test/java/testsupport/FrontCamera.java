package testsupport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The device's front camera, which Robolectric lacks: a camera2 front camera for CameraX to open,
 * and its sensor, which writes a frame to each image reader CameraX made (its frames have no pixel
 * planes here). Tests that use it name both shadows in their @Config.
 */
public final class FrontCamera {
  private static final List<Surface> READERS = new CopyOnWriteArrayList<>();

  private FrontCamera() {
  }

  /** Adds the front camera to the device's camera service. */
  public static void install(Context context) {
    CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
    ShadowCameraCharacteristics c = Shadow.extract(camera);
    c.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
    c.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
    c.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
    c.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
        new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
    c.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
    StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
    for (Size size : new Size[] {new Size(640, 480), new Size(320, 240)}) {
      // the HAL's formats: YUV_420_888, IMPLEMENTATION_DEFINED (ImageFormat.PRIVATE), BLOB (JPEG)
      sizes.addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(0x22, size).addOutputSize(0x21, size);
    }
    c.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
    ShadowCameraManager manager = Shadow.extract(context.getSystemService(CameraManager.class));
    manager.addCamera("1", camera);
  }

  /** One frame from the sensor to every open image reader. */
  public static void frame() {
    for (Surface surface : READERS) {
      Canvas canvas = surface.lockCanvas(null);
      surface.unlockCanvasAndPost(canvas);
    }
  }

  /** An image reader whose surface the sensor writes to while the reader is open. */
  @Implements(ImageReader.class)
  public static class Reader extends ShadowImageReader {
    private Surface surface;

    @Implementation
    @Override
    protected Surface nativeGetSurface() {
      if (surface == null) {
        surface = super.nativeGetSurface();
        READERS.add(surface);
      }
      return surface;
    }

    @Implementation
    @Override
    protected void close() {
      READERS.remove(surface);
      super.close();
    }
  }

  /** A frame of the sensor: no pixel planes. */
  @Implements(className = "android.media.ImageReader$SurfaceImage")
  public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
    @Implementation
    protected Image.Plane[] getPlanes() {
      return null;
    }
  }
}
