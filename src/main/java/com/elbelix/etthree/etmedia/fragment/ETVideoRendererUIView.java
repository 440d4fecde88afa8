/*
 * A GLSurfaceView that is its own renderer and hands all GL work to a native object identified by
 * a long handle. Init sets up an ES 2 context and a config chooser and switches to
 * render-on-demand, so frames are drawn only when ReDraw calls requestRender. Once a handle is
 * installed, onSurfaceChanged asks native code to build its GL state for the new size and
 * onDrawFrame calls the native draw. A ReentrantLock guards the handle while register and
 * deregister run alongside the GL thread. ReDraw also clears the view's background on the first
 * frame and posts this view through the view model's getHasStreamData().
 */
package com.elbelix.etthree.etmedia.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.galdetec.welvitra.utils.log.EtLog;

import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class ETVideoRendererUIView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private  int index = 0;
    /**
     * Set in onSurfaceCreated and not reset in this class; onDrawFrame and ReDraw do nothing until
     * it is true.
     */
    private  boolean m_SurfaceCreated = false;
    private  boolean m_OpenGLCreated = false;
    private  boolean m_NativeFunctionsRegisted = false;
    /**
     * Held by onSurfaceChanged, onDrawFrame, RegisterNativeObject and DeRegisterNativeObject
     * around their reads and writes of the handle and flags.
     */
    private  ReentrantLock m_NativeFunctionLock = new ReentrantLock();
    /**
     * Native handle; 0 means none is registered.
     */
    private  long m_NativeObject = 0L;

    private EtViewModle etViewModle;

    /**
     * Sets the handle without taking m_NativeFunctionLock or setting m_NativeFunctionsRegisted,
     * unlike RegisterNativeObject.
     */
    public void setNativeObject(long m_NativeObject) {
        this.m_NativeObject = m_NativeObject;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        m_SurfaceCreated = true;
    }


    /**
     * GLSurfaceView.Renderer methods
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        m_NativeFunctionLock.lock();
        // With no handle registered, native GL setup is skipped and runs only on a later
        // onSurfaceChanged call.
        if (m_NativeObject != 0L) {
            EtMediajni.getInstance().EtLog("onSurfaceChanged iWidht=" + width + ",iHeight=" + height);
            int res = CreateOpenGLNative(m_NativeObject, width, height);
            EtMediajni.getInstance().EtLog("CreateOpenGLNative result ==" + res);
            // Native code reports success with 1; any other value leaves m_OpenGLCreated as it
            // was.
            if (res == 1) {
                m_OpenGLCreated = true;
            }
        }
        m_NativeFunctionLock.unlock();
    }

    public void onDrawFrame(GL10 gl) {
        m_NativeFunctionLock.lock();
        // Lock and unlock are paired by hand without try/finally, so the lock must be released
        // before this early return.
        if (!m_SurfaceCreated) {
            EtMediajni.getInstance().EtLog("onDrawFrame m_SurfaceCreated ==" + m_SurfaceCreated);
            m_NativeFunctionLock.unlock();
            return;
        }
        boolean res = DrawNative(m_NativeObject);
        // A false result is only logged; the frame is not retried.
        if (!res) {
            EtMediajni.getInstance().EtLog("DrawNative result ==" + res);
        }
        m_NativeFunctionLock.unlock();
    }

    private native int CreateOpenGLNative(long nativeObject, int width, int height);

    private native boolean DrawNative(long nativeObject);

    public native void setRenderViewObject(int i, Object object);

    /**
     * Order matters: GLSurfaceView accepts the context factory and config chooser only before
     * setRenderer, and setRenderMode only after it.
     */
    private void Init(boolean translucent, int depth, int stencil) {
        if (translucent) {
            this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new ContextFactory());
        try {
            // Translucent views ask for RGBA 8-8-8-8, opaque ones for RGB 5-6-5 with no alpha; an
            // exception here is only logged and setRenderer still runs.
            setEGLConfigChooser(translucent ? new ConfigChooser(8, 8, 8, 8, depth, stencil) : new ConfigChooser(5, 6, 5, 0, depth, stencil));
        } catch (Exception e) {
            EtLog.e("Render", "setEGLConfigChooser e = "+e.getMessage());
        }
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public ETVideoRendererUIView(Context context) {
        super(context);
        // Requires context to be a FragmentActivity; the other constructors leave etViewModle null
        // when it isn't.
        etViewModle = EtMediaRoom.obtainViewModle((FragmentActivity) context);
        Init(false, 0, 0);

    }

    public ETVideoRendererUIView(Context context, AttributeSet attrs) {

        super(context, attrs);
        if (context instanceof FragmentActivity) {
            etViewModle = EtMediaRoom.obtainViewModle((FragmentActivity) context);
        }
        Init(false, 0, 0);
    }

    public ETVideoRendererUIView(Context context, boolean translucent, int depth, int stencil) {
        super(context);
        if (context instanceof FragmentActivity) {
            etViewModle = EtMediaRoom.obtainViewModle((FragmentActivity) context);
        }
        Init(translucent, depth, stencil);
    }

    public static boolean IsSupported(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 is OpenGL ES
        // 2.0.
        if (info.reqGlEsVersion >= 0x20000)
            return true;
        else
            return false;
    }

    /**
     * Render methods
     */
    public void RegisterNativeObject(long nativeObject) {
        // Taking the lock means the GL thread never sees the handle and flag half-updated.
        m_NativeFunctionLock.lock();
        m_NativeObject = nativeObject;
        m_NativeFunctionsRegisted = true;
        m_NativeFunctionLock.unlock();
    }

    /**
     * Once this returns, onSurfaceChanged skips native GL setup until a handle is registered
     * again.
     */
    public void DeRegisterNativeObject() {
        m_NativeFunctionLock.lock();
        m_NativeFunctionsRegisted = false;
        m_OpenGLCreated = false;
        m_NativeObject = 0L;
        m_NativeFunctionLock.unlock();

    }

    /**
     * Under RENDERMODE_WHEN_DIRTY this is what triggers onDrawFrame; before onSurfaceCreated the
     * whole call is ignored.
     */
    public void ReDraw() {
        if (m_SurfaceCreated) {
            // Runs on the first redraw after construction or after setHasStream(false); post
            // applies the background change on the UI thread.
            if (!hasStream){
                hasStream=true;
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        setBackgroundResource(0);
                    }
                });
            }
            if (etViewModle != null) {
                // Posted on every redraw, not only the first.
                etViewModle.getHasStreamData().postValue(this);
            }
            this.requestRender();
        }
    }

    /**
     * EGL context factory
     */
    private static class ContextFactory implements GLSurfaceView.EGLContextFactory {
        /**
         * EGL attribute key; paired with the value 2 below to request an OpenGL ES 2 context.
         */
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {

            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};

            return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
        }

        public void destroyContext(EGL10 egl, EGLDisplay display,
                                   EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * EGL config chooser
     */
    private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
            m_RedSize = r;
            m_GreenSize = g;
            m_BlueSize = b;
            m_AlphaSize = a;
            m_DepthSize = depth;
            m_StencilSize = stencil;
        }

        // Subclasses can adjust these values:
        protected int m_RedSize;
        protected int m_GreenSize;
        protected int m_BlueSize;
        protected int m_AlphaSize;
        protected int m_DepthSize;
        protected int m_StencilSize;
        private static int EGL_OPENGL_ES2_BIT = 4;
        /**
         * Loose filter for eglChooseConfig: at least 4 bits per colour channel and ES 2
         * renderable. Exact sizes are checked afterwards in chooseConfig.
         */
        private static int[] ConfigureAttribs = {EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        /**
         * Shared output buffer for findConfigAttrib.
         */
        private int[] m_Value = new int[1];

        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] config_num = new int[1];
            // The first call passes a null array only to learn how many configs match.
            egl.eglChooseConfig(display, ConfigureAttribs, null, 0, config_num);//get eglconfig count
            int numConfigs = config_num[0];
            // When nothing matches, this throws instead of returning null.
            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }
            //get all eglconfig
            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, ConfigureAttribs, configs, numConfigs, config_num);
            return chooseConfig(egl, display, configs);
        }

        //get eglconfig
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display,
                                      EGLConfig[] configs) {
            // Returns the first config in EGL's order whose depth and stencil are at least the
            // requested values and whose colour sizes match exactly. For the opaque chooser
            // (5,6,5,0,0,0), an RGBA 8-8-8-8 config is skipped, but an RGB 5-6-5 config with a
            // 24-bit depth buffer is accepted. If no config qualifies, the result is null.
            for (EGLConfig config : configs) {
                int d = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if ((d >= m_DepthSize) && (s >= m_StencilSize)) {
                    int r = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                    int g = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                    int b = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                    int a = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if ((r == m_RedSize) && (g == m_GreenSize)
                            && (b == m_BlueSize) && (a == m_AlphaSize)) {
                        return config;
                    }
                }
            }
            return null;
        }

        //get attributes
        private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
            // When EGL can't report an attribute, defaultValue is used; every call here passes 0,
            // which fails any nonzero colour requirement.
            if (egl.eglGetConfigAttrib(display, config, attribute, m_Value)) {
                return m_Value[0];
            }
            return defaultValue;
        }

    }

    /**
     * Passing false makes the next ReDraw clear the background again.
     */
    public void setHasStream(boolean hasStream) {
        this.hasStream = hasStream;
    }

    private boolean hasStream;
}
