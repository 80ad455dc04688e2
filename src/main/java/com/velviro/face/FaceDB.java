/*
 * Keeps one registered face feature per user for face recognition, both in memory (mRegister) and
 * as files named <name>.data under mDBPath. Each file holds the engine version string, the feature
 * level as a long, the feature length as an int, and then the feature bytes. loadFaces rebuilds
 * the list from disk and skips files whose version or level differ from the current engine.
 * getFace reads only the in-memory list, so faces stored on disk are found only after loadFaces.
 * addFace updates the list and rewrites the user's file.
 */
package com.velviro.face;

import com.arcsoft.facerecognition.AFR_FSDKEngine;
import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.arcsoft.facerecognition.AFR_FSDKVersion;
import com.velviro.common.util.LogUtils;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 人脸库：每个用户一个已注册的人脸特征，存在 dbPath 下的 <用户id>.data 文件里（带引擎版本）
 */
public class FaceDB {
    private static final String TAG = FaceDB.class.getSimpleName();
    private final String mDBPath;
    /**
     * Public and shared: callers use this engine and the register list directly.
     */
    public AFR_FSDKEngine mFREngine = new AFR_FSDKEngine();
    private final AFR_FSDKVersion mFRVersion = new AFR_FSDKVersion();
    public List<FaceRegist> mRegister = new ArrayList<FaceRegist>();

    public static class FaceRegist {
        public String mName;
        public AFR_FSDKFace mFace;

        FaceRegist(String name, AFR_FSDKFace face) {
            mName = name;
            mFace = face;
        }
    }

    public FaceDB(String dbPath) {
        mDBPath = dbPath;
        // The engine version is read once here and used both to write files and to filter them on
        // load.
        mFREngine.AFR_FSDK_GetVersion(mFRVersion);
    }

    /**
     * 加载本地人脸库，引擎版本不同的特征不加载
     */
    public boolean loadFaces() {
        // The list is cleared first, so a failed directory listing leaves it empty and returns
        // false.
        mRegister.clear();
        File[] files = new File(mDBPath).listFiles();
        // listFiles returns null when the directory does not exist or cannot be read.
        if (files == null) {
            return false;
        }
        for (File file : files) {
            String fileName = file.getName();
            if (!fileName.endsWith(".data")) {
                continue;
            }
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(file));
                // && short-circuits, so on a version mismatch the level is never read. Files that
                // do not match are skipped without logging.
                if (in.readUTF().equals(mFRVersion.toString()) && in.readLong() == mFRVersion.getFeatureLevel()) {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    // The user name is the file name minus the 5-character ".data" suffix; for
                    // example, u42.data gives u42.
                    mRegister.add(new FaceRegist(fileName.substring(0, fileName.length() - 5), new AFR_FSDKFace(data)));
                }
            } catch (IOException e) {
                // A truncated or unreadable file is logged and skipped. The other files still
                // load, and loadFaces still returns true.
                LogUtils.e(TAG, "读取人脸数据失败:" + fileName);
            } finally {
                close(in);
            }
        }
        LogUtils.d(TAG, "已加载人脸数:" + mRegister.size());
        return true;
    }

    /**
     * 获取用户已注册的人脸，没有时返回null
     */
    public AFR_FSDKFace getFace(String name) {
        for (FaceRegist regist : mRegister) {
            if (regist.mName.equals(name)) {
                return regist.mFace;
            }
        }
        return null;
    }

    /**
     * 注册(替换)用户的人脸并保存到本地
     */
    public boolean addFace(String name, AFR_FSDKFace face) {
        // Walking backwards keeps indices valid while removing, so every earlier entry with this
        // name is dropped.
        for (int i = mRegister.size() - 1; i >= 0; i--) {
            if (mRegister.get(i).mName.equals(name)) {
                mRegister.remove(i);
            }
        }
        // A clone is stored so later changes to the caller's face object do not alter the
        // registry.
        mRegister.add(new FaceRegist(name, face.clone()));
        DataOutputStream out = null;
        try {
            // The mkdirs result is ignored. If the directory cannot be made, the stream below
            // throws and false is returned, but the in-memory entry added above stays.
            new File(mDBPath).mkdirs();
            out = new DataOutputStream(new FileOutputStream(new File(mDBPath, name + ".data")));
            out.writeUTF(mFRVersion.toString());
            out.writeLong(mFRVersion.getFeatureLevel());
            out.writeInt(face.getFeatureData().length);
            out.write(face.getFeatureData());
            // The finally block closes the stream after this return is decided, and a close
            // failure is only printed, so true can still be returned then.
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "保存人脸数据失败:" + name);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Closes quietly: null is allowed, and a close error is printed instead of thrown, so the
     * callers' finally blocks never throw.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
