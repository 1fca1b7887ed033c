/*
 * Command-line entry point that installs the SinoMoGoSDK into a Unity project. main takes the
 * project path and a tool folder and sets the public static path fields from them. The copy
 * methods read those fields, so they work only after main has set them. SDK binaries, scripts,
 * assets and eight res folders are copied into Assets/Plugins. Then SinoMogoIntegration runs with
 * engine type 22, the Unity layout. Errors are printed, and main always returns normally.
 */
package com.alnerix.sinomogo.reader;

import com.alnerix.sinomogo.config.SinoMogoIntegration;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Runner
{

    /**
     * Overwrites targetFile with sourceFile's bytes in 5 KB chunks. The log line is printed in
     * finally, so it appears even when the copy fails.
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;

        try {
            // 新建文件輸入流並對它進行緩衝
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));

            // 新建文件輸出流並對它進行緩衝
            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));

            // 緩衝陣列
            byte[] buffer = new byte[1024 * 5];
            int len;
            // read returns -1 at the end, and the last chunk may be shorter than the buffer, so
            // only len bytes are written.
            while ((len = inBuff.read(buffer)) != -1) {
                outBuff.write(buffer, 0, len);
            }
            // 刷新此緩衝的輸出流
            outBuff.flush();
        } finally {
            // 關閉流
            if (inBuff != null)
                inBuff.close();
            if (outBuff != null)
                outBuff.close();

            String sourceFileName = sourceFile.getName();
            // For a name with no double quote the index is -1, so substring(0) keeps the whole
            // name; "a\"b.png" would print as "b.png".
            int index = sourceFileName.lastIndexOf("\"");
            int length = sourceFileName.length();
            sourceFileName = sourceFileName.substring(index + 1, length);

            String targetFileName = targetFile.getPath();
            System.out.println("copy \"" + sourceFileName + "\" to " + "\"" + targetFileName + "\"");
        }
    }

    /**
     * Copies a tree recursively, overwriting same-named files. The target folder is created first,
     * so it exists even when the source is empty or missing.
     */
    public static void copyDirectory(String sourceDir,String targetDir) throws IOException{
        // コピー先フォルダを作成
        (new File(targetDir)).mkdirs();
        //sourceDir下の全ファイルを取得
        File[] files = (new File(sourceDir)).listFiles();
        // A source folder that the SDK does not have leaves nothing to copy.
        if (files == null)
            return;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // copy file
                File sourceFile = files[i];
                // The file target uses the absolute target path and File.separator, unlike the "/"
                // joins used for subfolders.
                File targetFile = new File(new File(targetDir).getAbsolutePath() + File.separator + files[i].getName());
                copyFile(sourceFile, targetFile);
            }
            //再帰呼び出し
            if (files[i].isDirectory()) {
                // Child paths are joined with "/" like the callers' paths; Windows accepts it too.
                String sourceSubDir = sourceDir + "/" + files[i].getName();
                String targetSubDir = targetDir + "/" + files[i].getName();
                copyDirectory(sourceSubDir, targetSubDir);
            }
        }
    }

    public static void copySinoMoGoSDK() throws IOException {
        // Paths are joined with "/", which Windows takes too. The target folders are created even
        // when the source is empty.
        copyDirectory(SINOMOGO_SDK_SO,PROJECT_PATH+"/Assets/Plugins/Android/");
        copyDirectory(SINOMOGO_SDK_SCRIPT,PROJECT_PATH+"/Assets/Plugins/SinoMoGo/");
        copyDirectory(SINOMOGOSDK_ASSETS,PROJECT_PATH+"/Assets/Plugins/Android/assets/");

    }

    /**
     * Each of the eight SDK res folders goes to the same-named folder under
     * Assets/Plugins/Android/res.
     */
    public static void copySinoMoGoRes() throws IOException {
        copyDirectory(SINOMOGO_RES_DRAWABLE,PROJECT_PATH+"/Assets/Plugins/Android/res/drawable/");
        copyDirectory(SINOMOGO_RES_DRAWABLE_HDPI,PROJECT_PATH+"/Assets/Plugins/Android/res/drawable-hdpi/");
        copyDirectory(SINOMOGO_RES_DRAWABLE_LDPI,PROJECT_PATH+"/Assets/Plugins/Android/res/drawable-ldpi/");
        copyDirectory(SINOMOGO_RES_DRAWABLE_MDPI,PROJECT_PATH+"/Assets/Plugins/Android/res/drawable-mdpi/");
        copyDirectory(SINOMOGO_RES_LAYOUT,PROJECT_PATH+"/Assets/Plugins/Android/res/layout/");
        copyDirectory(SINOMOGO_RES_LAYOUT_LAND,PROJECT_PATH+"/Assets/Plugins/Android/res/layout-land/");
        copyDirectory(SINOMOGO_RES_RAW,PROJECT_PATH+"/Assets/Plugins/Android/res/raw/");
        copyDirectory(SINOMOGO_RES_VALUES,PROJECT_PATH+"/Assets/Plugins/Android/res/values/");

    }

    /**
     * Second command-line argument; every SDK source path below starts with it.
     */
    public static String CURRENT_PATH = "";//現在のパス（引数1）

    /**
     * First command-line argument; it is the root for all copy targets and for copyConfig.
     */
    public static String PROJECT_PATH = "";// プロジェクトパス（引数0）
    /**
     *SinoMoGoSDKパス設定開始
     */
    public static String SINOMOGOSDK_ASSETS = ""; //取得パス　/SinoMoGoSDK/assets
    public static String SINOMOGO_SDK_SO = "";//取得パス　/SinoMoGoSDK/so
    public static String SINOMOGO_SDK_SCRIPT = ""; //取得パス　/SinoMoGoSDK/script/SinoMoGo
    public static String SINOMOGO_RES_DRAWABLE = "";//取得パス　/SinoMoGoSDK/res/drawable
    public static String SINOMOGO_RES_DRAWABLE_HDPI = "";//取得パス　/SinoMoGoSDK/res/drawable-hdpi
    public static String SINOMOGO_RES_DRAWABLE_LDPI = ""; //取得パス　/SinoMoGoSDK/res/drawable-ldpi
    public static String SINOMOGO_RES_DRAWABLE_MDPI = "";//取得パス　/SinoMoGoSDK/res/drawable-mdpi
    public static String SINOMOGO_RES_LAYOUT = "";//取得パス　/SinoMoGoSDK/res/layout
    public static String SINOMOGO_RES_LAYOUT_LAND = "";//取得パス　/SinoMoGoSDK/res/layout-land
    public static String SINOMOGO_RES_RAW = "";//取得パス　/SinoMoGoSDK/res/raw
    public static String SINOMOGO_RES_VALUES = "";//取得パス　/SinoMoGoSDK/res/values

    public static void main(String args[])
    {
        InputStream in = null;


        try
        {

            // Exactly two arguments are needed. With one argument, main prints 1, "need path:0:"
            // plus that argument, then "need path", and does nothing else.
            if (args.length != 2) {
                System.out.println(args.length);

                for (int i = 0; i < args.length; i++) {
                    System.out.println("need path:" + i + ":" + args[i]);
                }

                System.out.println("need path");
            } else {
                // These must be set before the SDK paths are derived and before any copy runs.
                PROJECT_PATH = args[0];
                CURRENT_PATH = args[1];
                /**
                 *SinoMoGoSDKパス設定開始
                 */
                SINOMOGOSDK_ASSETS = CURRENT_PATH + "/SinoMoGoSDK/assets"; //取得パス　/SinoMoGoSDK/assets
                SINOMOGO_SDK_SO = CURRENT_PATH + "/SinoMoGoSDK/so";//取得パス　/SinoMoGoSDK/so
                SINOMOGO_SDK_SCRIPT = CURRENT_PATH + "/SinoMoGoSDK/script/SinoMoGo"; //取得パス　/SinoMoGoSDK/script/SinoMoGo
                SINOMOGO_RES_DRAWABLE = CURRENT_PATH + "/SinoMoGoSDK/res/drawable";//取得パス　/SinoMoGoSDK/res/drawable
                SINOMOGO_RES_DRAWABLE_HDPI = CURRENT_PATH + "/SinoMoGoSDK/res/drawable-hdpi";//取得パス　/SinoMoGoSDK/res/drawable-hdpi
                SINOMOGO_RES_DRAWABLE_LDPI = CURRENT_PATH + "/SinoMoGoSDK/res/drawable-ldpi"; //取得パス　/SinoMoGoSDK/res/drawable-ldpi
                SINOMOGO_RES_DRAWABLE_MDPI = CURRENT_PATH + "/SinoMoGoSDK/res/drawable-mdpi";//取得パス　/SinoMoGoSDK/res/drawable-mdpi
                SINOMOGO_RES_LAYOUT = CURRENT_PATH + "/SinoMoGoSDK/res/layout";//取得パス　/SinoMoGoSDK/res/layout
                SINOMOGO_RES_LAYOUT_LAND = CURRENT_PATH + "/SinoMoGoSDK/res/layout-land";//取得パス　/SinoMoGoSDK/res/layout-land
                SINOMOGO_RES_RAW = CURRENT_PATH + "/SinoMoGoSDK/res/raw";//取得パス　/SinoMoGoSDK/res/raw
                SINOMOGO_RES_VALUES = CURRENT_PATH + "/SinoMoGoSDK/res/values";//取得パス　/SinoMoGoSDK/res/values

                /***
                 * 資源コピー
                 */
                copySinoMoGoSDK();
                // Resources are copied after the SDK folders. Engine type 22 then makes copyConfig
                // look under the same Assets/Plugins/Android folder these copies fill.
                copySinoMoGoRes();
                /***
                 * SinoMoGoSDK構成設定
                 */

                SinoMogoIntegration.getInstance().copyConfig(PROJECT_PATH,22);

                // Reached only when copying and configuration threw nothing.
                System.out.println("------Completed !------");

            }

        }
        catch (Exception e)
        {
            // Any failure is only printed, and main returns normally with no error status.
            e.printStackTrace();
        }
        finally{

            try {
                if(in!=null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


}
