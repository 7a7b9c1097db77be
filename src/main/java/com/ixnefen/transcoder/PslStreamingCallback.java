/*
 * Defines the objects that move native push events and controller commands into Java. Native code
 * calls the static onPslEvent, and the text it passes is wrapped in a Params for whatever Callback
 * was last registered. Cmd, with its nested VEConfig and AEConfig, holds one parsed command and
 * the encoder settings inside it. The two fromPushConfig4Rec factories turn the first param of a
 * PushConfig into a recording encoder config under an id drawn from MediaSink.nextEncoderId.
 */
package com.ixnefen.transcoder;

import java.util.List;

/**
 * Bridge for events raised by the native push library (PSL). The library calls onPslEvent; the
 * event is handed to the one registered callback, the transcoder core. Event 7 carries a controller
 * command as JSON text, parsed into a Cmd.
 */
public class PslStreamingCallback {
    /**
     * These are named values of the event argument of onPslEvent. That method filters no codes, so
     * codes not listed here also reach the callback.
     */
    public static final int EVENT_FOUND_KEY_FRAME = 6;
    public static final int EVENT_CHANGE_ENCODE_PARAM = 7;
    public static final int EVENT_MSC_STATUS = 9;
    public static final int EVENT_CONNECT_START = 10;

    /**
     * The field is volatile, so a callback set or cleared on one thread is seen by whichever
     * thread next calls onPslEvent.
     */
    private static volatile Callback callback;

    public interface Callback {
        void onPslEvent(int pslId, int event, int state, Params data);
    }

    /**
     * Replaces any earlier callback, since only one is held at a time; passing null has the same
     * effect as unregister.
     */
    public static void register(Callback cb) {
        callback = cb;
    }

    public static void unregister() {
        callback = null;
    }

    /**
     * Entry point of the native library. Events that arrive with no callback registered are dropped.
     */
    public static void onPslEvent(int pslId, int event, int state, String str) {
        // Reads the field once into a local, so an unregister on another thread between the null
        // check and the call cannot cause a NullPointerException. The callback in hand at that
        // moment still gets the event.
        Callback cb = callback;
        if (cb != null) {
            // A new Params is made for each event, even when str is null.
            cb.onPslEvent(pslId, event, state, new Params(str));
        }
    }

    /**
     * Wraps the event text unparsed; callers decide per event code how to read it.
     */
    public static class Params {
        private final String str;

        public Params(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        @Override
        public String toString() {
            return "Params{" + str + "}";
        }
    }

    /**
     * Controller command: newVE/newAE create an encoder for the sinks in VE_P/AE_P, changeVE and
     * changeAE update one, stopVE/stopAE destroy encoder eid, routeVEtoP/routeAEtoP route encoder eid
     * to sink pid, insertIntra asks encoder eid for a key frame.
     */
    public static class Cmd {
        private String cmd;
        private VEConfig VE;
        private List<Integer> VE_P;
        private AEConfig AE;
        private List<Integer> AE_P;
        private int eid;
        private int pid;

        public Cmd() {
        }

        /**
         * The two id lists are kept by reference, not copied.
         */
        public Cmd(String cmd, VEConfig ve, List<Integer> veP, AEConfig ae, List<Integer> aeP, int eid, int pid) {
            this.cmd = cmd;
            this.VE = ve;
            this.VE_P = veP;
            this.AE = ae;
            this.AE_P = aeP;
            this.eid = eid;
            this.pid = pid;
        }

        public String getCmd() {
            return cmd;
        }

        public VEConfig getVE() {
            return VE;
        }

        public List<Integer> getVE_P() {
            return VE_P;
        }

        public AEConfig getAE() {
            return AE;
        }

        public List<Integer> getAE_P() {
            return AE_P;
        }

        public int getEid() {
            return eid;
        }

        public int getPid() {
            return pid;
        }

        @Override
        public String toString() {
            return "Cmd{cmd=" + cmd + ", VE=" + VE + ", VE_P=" + VE_P + ", AE=" + AE + ", AE_P=" + AE_P
                    + ", eid=" + eid + ", pid=" + pid + "}";
        }

        /**
         * datasource, format and eid are fixed at construction. Bitrate mode, bitrate, fps, key
         * interval and size have setters, so one encoder's settings can change in place while it
         * keeps the same id.
         */
        public static class VEConfig {
            private int datasource;
            private int format;
            private int samplerate;
            private int eid;
            private int bitrateMode;
            private int bitrate;
            private int fps;
            private float keyinterval_sec;
            private int width;
            private int height;
            private int v_enc_input_yuv_format;

            public VEConfig() {
            }

            public VEConfig(int datasource, int format, int eid, int bitrateMode, int bitrate, int fps,
                            float keyintervalSec, int width, int height, int inputYuvFormat) {
                this.datasource = datasource;
                this.format = format;
                this.eid = eid;
                this.bitrateMode = bitrateMode;
                this.bitrate = bitrate;
                this.fps = fps;
                this.keyinterval_sec = keyintervalSec;
                this.width = width;
                this.height = height;
                this.v_enc_input_yuv_format = inputYuvFormat;
            }

            /**
             * Encoder config for a local recording: the first video param of the push config under a
             * new encoder id. Without a video param the datasource is -1, which matches no source.
             */
            public static VEConfig fromPushConfig4Rec(PushConfig pushConfig) {
                // The id is drawn before the empty check, so even the no-video result uses up one
                // encoder id.
                int eid = com.ixnefen.transcoder.sink.MediaSink.nextEncoderId();
                if (pushConfig.getVideoParam().isEmpty()) {
                    // Every other value is 0 in this case, the key interval included.
                    return new VEConfig(-1, 0, eid, 0, 0, 0, 0, 0, 0, 0);
                }
                VideoEncParam p = pushConfig.getVideoParam().get(0);
                // Copies the param field for field; samplerate is not a constructor argument and
                // stays 0.
                return new VEConfig(p.getVDatasource(), p.getVFormat(), eid, p.getVEncBitrateMode(), p.getVBitrate(),
                        p.getVFps(), p.getVKeyintervalSec(), p.getVWidth(), p.getVHeight(), p.getVEncInputYuvFormat());
            }

            public int getDatasource() {
                return datasource;
            }

            public int getFormat() {
                return format;
            }

            public int getSamplerate() {
                return samplerate;
            }

            public int getEid() {
                return eid;
            }

            public int getBitrateMode() {
                return bitrateMode;
            }

            public void setBitrateMode(int bitrateMode) {
                this.bitrateMode = bitrateMode;
            }

            public int getBitrate() {
                return bitrate;
            }

            public void setBitrate(int bitrate) {
                this.bitrate = bitrate;
            }

            public int getFps() {
                return fps;
            }

            public void setFps(int fps) {
                this.fps = fps;
            }

            public float getKeyinterval_sec() {
                return keyinterval_sec;
            }

            public void setKeyinterval_sec(float keyintervalSec) {
                this.keyinterval_sec = keyintervalSec;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getV_enc_input_yuv_format() {
                return v_enc_input_yuv_format;
            }

            @Override
            public String toString() {
                // The text leaves out samplerate and the input YUV format.
                return "VEConfig{datasource=" + datasource + ", format=" + format + ", eid=" + eid
                        + ", bitrateMode=" + bitrateMode + ", bitrate=" + bitrate + ", fps=" + fps
                        + ", keyinterval_sec=" + keyinterval_sec + ", " + width + "x" + height + "}";
            }
        }

        /**
         * No field has a setter, so an audio encoder config never changes after it is built.
         */
        public static class AEConfig {
            private int datasource;
            private int format;
            private int samplerate;
            private int eid;
            private int bitrate;
            private int channel;
            private int elementsize;

            public AEConfig() {
            }

            public AEConfig(int datasource, int format, int samplerate, int eid, int bitrate, int channel, int elementsize) {
                this.datasource = datasource;
                this.format = format;
                this.samplerate = samplerate;
                this.eid = eid;
                this.bitrate = bitrate;
                this.channel = channel;
                this.elementsize = elementsize;
            }

            /**
             * Encoder config for a local recording: the first audio param of the push config, 16-bit
             * samples, under a new encoder id.
             */
            public static AEConfig fromPushConfig4Rec(PushConfig pushConfig) {
                // Needs at least one audio param. On an empty list, get(0) throws
                // IndexOutOfBoundsException before any encoder id is drawn, whereas the video
                // variant always draws one.
                AudioEncParam p = pushConfig.getAudioParam().get(0);
                return new AEConfig(p.getADatasource(), p.getAFormat(), p.getASampleRate(),
                        com.ixnefen.transcoder.sink.MediaSink.nextEncoderId(), p.getABitrate(), p.getAChannelNum(), 2);
            }

            public int getDatasource() {
                return datasource;
            }

            public int getFormat() {
                return format;
            }

            public int getSamplerate() {
                return samplerate;
            }

            public int getEid() {
                return eid;
            }

            public int getBitrate() {
                return bitrate;
            }

            public int getChannel() {
                return channel;
            }

            public int getElementsize() {
                return elementsize;
            }

            @Override
            public String toString() {
                return "AEConfig{datasource=" + datasource + ", format=" + format + ", samplerate=" + samplerate
                        + ", eid=" + eid + ", bitrate=" + bitrate + ", channel=" + channel + ", elementsize=" + elementsize + "}";
            }
        }
    }
}
