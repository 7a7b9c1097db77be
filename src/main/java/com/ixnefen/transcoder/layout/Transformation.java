/*
 * Describes how a frame is flipped, rotated and cropped into an output, with the crop stored in
 * units of 1/10000 of the frame. applyScaleType turns the letterbox, crop and pan scale types into
 * a concrete CropRect and then resets the scale type to SCALE_NONE, so sizes, rotation, flip and
 * pan offset must be set before calling it. copy, equals and hashCode treat the pan offset as
 * relevant only while the scale type is SCALE_PAN.
 */
package com.ixnefen.transcoder.layout;

import com.ixnefen.transcoder.utils.LogUtil;

public class Transformation {
    public static final int FLIP_NONE = 2001;
    public static final int FLIP_HORIZONTAL = 2002;
    public static final int FLIP_VERTICAL = 2003;
    public static final int FLIP_BOTH = 2004;

    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_270 = 270;

    public static final int SCALE_NONE = 1001;
    public static final int SCALE_STRETCH = 1002;
    public static final int SCALE_ORIGINAL = 1003;
    public static final int SCALE_LETTERBOX = 1004;
    public static final int SCALE_CROP = 1005;
    public static final int SCALE_PAN = 1006;

    /**
     * Origin at 0 and extent 10000 on both axes, i.e. the whole frame.
     */
    public static final CropRect FULL_RECT = new CropRect(0, 0, 10000, 10000);

    private CropRect cropRect = FULL_RECT;
    private int flip = FLIP_NONE;
    private int rotation = ROTATION_0;
    private Size2 inputSize;
    private Size2 outputSize;
    private int scaleType = SCALE_NONE;
    private int panOffset;

    public CropRect getCropRect() {
        return cropRect;
    }

    public int getFlip() {
        return flip;
    }

    public void setFlip(int flip) {
        this.flip = flip;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Only reduces modulo 360, so 450 becomes 90 while -90 stays -90; values outside the four
     * constants fall into the ROTATION_0 branch of applyScaleType.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation % 360;
    }

    public Size2 getInputSize() {
        return inputSize;
    }

    public Size2 getOutputSize() {
        return outputSize;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setCropRect(CropRect cropRect) {
        this.cropRect = cropRect;
    }

    public void setSizes(Size2 inputSize, Size2 outputSize, int scaleType) {
        this.inputSize = inputSize;
        this.outputSize = outputSize;
        this.scaleType = scaleType;
    }

    /**
     * A pixel offset along the input height, converted to crop units only when applyScaleType
     * handles SCALE_PAN.
     */
    public void setPanOffset(int panOffset) {
        this.panOffset = panOffset;
    }

    /**
     * Computes the crop rect from the sizes, rotation, flip and scale type, then resets the scale
     * type to {@link #SCALE_NONE}.
     */
    public void applyScaleType() {
        if (scaleType != SCALE_LETTERBOX && scaleType != SCALE_CROP && scaleType != SCALE_PAN) {
            return;
        }
        float inputAspectRatio = ((float) inputSize.width) / inputSize.height;
        float outputAspectRatio = ((float) outputSize.width) / outputSize.height;
        int size =
                (int)
                        (10000
                                * (1
                                        - Math.min(inputAspectRatio, outputAspectRatio)
                                                / Math.max(inputAspectRatio, outputAspectRatio)));
        boolean crop = scaleType == SCALE_CROP;
        boolean letterbox = scaleType == SCALE_LETTERBOX;
        int offset = scaleType == SCALE_PAN ? (int) (panOffset / (float) inputSize.height * 10000) : 0;
        CropRect rect;
        // Rotations 0 and 180 trim along y, while 90 and 270 trim along x.
        switch (rotation) {
            default:
            case ROTATION_0:
                // A flip that reverses the trimmed axis swaps which end crop and letterbox anchor
                // to; ROTATION_180 uses the same pairs with the flip cases exchanged.
                switch (flip) {
                    case Transformation.FLIP_VERTICAL:
                    case Transformation.FLIP_BOTH:
                        rect = crop ? new CropRect(0, size, 10000, 10000 - size)
                                : (letterbox ? new CropRect(0, 0, 10000, 10000 - size)
                                        : new CropRect(0, offset, 10000, 10000 - size));
                        break;
                    case Transformation.FLIP_NONE:
                    case Transformation.FLIP_HORIZONTAL:
                    default:
                        rect = crop ? new CropRect(0, 0, 10000, 10000 - size)
                                : (letterbox ? new CropRect(0, size, 10000, 10000 - size)
                                        : new CropRect(0, size - offset, 10000, 10000 - size));
                        break;
                }
                break;
            case ROTATION_90:
                switch (flip) {
                    case Transformation.FLIP_HORIZONTAL:
                    case Transformation.FLIP_BOTH:
                        rect = crop ? new CropRect(size, 0, 10000 - size, 10000)
                                : (letterbox ? new CropRect(0, 0, 10000 - size, 10000)
                                        : new CropRect(offset, 0, 10000 - size, 10000));
                        break;
                    case Transformation.FLIP_NONE:
                    case Transformation.FLIP_VERTICAL:
                    default:
                        rect = crop ? new CropRect(0, 0, 10000 - size, 10000)
                                : (letterbox ? new CropRect(size, 0, 10000 - size, 10000)
                                        : new CropRect(size - offset, 0, 10000 - size, 10000));
                        break;
                }
                break;
            case ROTATION_180:
                switch (flip) {
                    case Transformation.FLIP_VERTICAL:
                    case Transformation.FLIP_BOTH:
                        rect = crop ? new CropRect(0, 0, 10000, 10000 - size)
                                : (letterbox ? new CropRect(0, size, 10000, 10000 - size)
                                        : new CropRect(0, size - offset, 10000, 10000 - size));
                        break;
                    case Transformation.FLIP_NONE:
                    case Transformation.FLIP_HORIZONTAL:
                    default:
                        rect = crop ? new CropRect(0, size, 10000, 10000 - size)
                                : (letterbox ? new CropRect(0, 0, 10000, 10000 - size)
                                        : new CropRect(0, offset, 10000, 10000 - size));
                        break;
                }
                break;
            case ROTATION_270:
                switch (flip) {
                    case Transformation.FLIP_HORIZONTAL:
                    case Transformation.FLIP_BOTH:
                        rect = crop ? new CropRect(0, 0, 10000 - size, 10000)
                                : (letterbox ? new CropRect(size, 0, 10000 - size, 10000)
                                        : new CropRect(size - offset, 0, 10000 - size, 10000));
                        break;
                    case Transformation.FLIP_NONE:
                    case Transformation.FLIP_VERTICAL:
                    default:
                        rect = crop ? new CropRect(size, 0, 10000 - size, 10000)
                                : (letterbox ? new CropRect(0, 0, 10000 - size, 10000)
                                        : new CropRect(offset, 0, 10000 - size, 10000));
                        break;
                }
                break;
        }

        // The reset to SCALE_NONE makes a second call a no-op and also stops panOffset from
        // counting in equals and hashCode.
        setCropRect(rect);
        scaleType = SCALE_NONE;
    }

    public static class Size2 {
        public final int width;
        public final int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int hashCode() {
            int result = width;
            result = 31 * result + height;
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Size2 size = (Size2) o;

            if (width != size.width) return false;
            return height == size.height;
        }

        @Override
        public String toString() {
            return "Size{" + "width=" + width + ", height=" + height + '}';
        }
    }

    /**
     * The third and fourth constructor arguments are the extent of the region, not its far corner.
     */
    public static class CropRect {
        /** Coordinates are stored in units of 1/10000 of the full frame. */
        public static final int UNIT = 10000;

        private final int x;
        private final int y;
        private final int width;
        private final int height;

        public CropRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /**
         * Returns the stored value as a fraction of the frame, e.g. 2500 becomes 0.25.
         */
        public float getX() {
            return x / (float) UNIT;
        }

        public float getY() {
            return y / (float) UNIT;
        }

        public float getWidth() {
            return width / (float) UNIT;
        }

        public float getHeight() {
            return height / (float) UNIT;
        }

        @Override
        public int hashCode() {
            int result = x;
            result = 31 * result + y;
            result = 31 * result + width;
            result = 31 * result + height;
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CropRect cropRect = (CropRect) o;

            if (x != cropRect.x) return false;
            if (y != cropRect.y) return false;
            if (width != cropRect.width) return false;
            return height == cropRect.height;
        }

        @Override
        public String toString() {
            return "Rect{" + "x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + '}';
        }
    }

    /**
     * Builds new CropRect and Size2 objects rather than sharing them; inputSize and outputSize
     * must be set or this throws NullPointerException.
     */
    public Transformation copy() {
        Transformation copy = new Transformation();
        copy.cropRect = new CropRect(cropRect.x, cropRect.y, cropRect.width, cropRect.height);
        copy.flip = flip;
        copy.rotation = rotation;
        copy.inputSize = new Size2(inputSize.width, inputSize.height);
        copy.outputSize = new Size2(outputSize.width, outputSize.height);
        copy.scaleType = scaleType;
        copy.panOffset = panOffset;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Transformation that = (Transformation) o;

        if (flip != that.flip) return false;
        if (rotation != that.rotation) return false;
        if (scaleType != that.scaleType) return false;
        // The pan offset counts only while the scale type is SCALE_PAN, matching the conditional
        // term in hashCode so equal objects hash alike.
        if (scaleType == SCALE_PAN && panOffset != that.panOffset) return false;
        if (cropRect != null ? !cropRect.equals(that.cropRect) : that.cropRect != null) return false;
        if (inputSize != null ? !inputSize.equals(that.inputSize) : that.inputSize != null)
            return false;
        return outputSize != null ? outputSize.equals(that.outputSize) : that.outputSize == null;
    }

    @Override
    public int hashCode() {
        int result = cropRect != null ? cropRect.hashCode() : 0;
        result = 31 * result + flip;
        result = 31 * result + rotation;
        result = 31 * result + (inputSize != null ? inputSize.hashCode() : 0);
        result = 31 * result + (outputSize != null ? outputSize.hashCode() : 0);
        result = 31 * result + scaleType;
        if (scaleType == SCALE_PAN) result = 31 * result + panOffset;
        return result;
    }

    @Override
    public String toString() {
        return "Transformation{"
                + "cropRect="
                + cropRect
                + ", flip="
                + LogUtil.flip(flip)
                + ", rotation="
                + rotation
                + ", inputSize="
                + inputSize
                + ", outputSize="
                + outputSize
                + ", scaleType="
                + LogUtil.scaleType(scaleType)
                + '}';
    }
}
