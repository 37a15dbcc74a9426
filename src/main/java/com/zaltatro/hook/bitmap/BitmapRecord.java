/*
 * Keeps a process-wide list of recorded bitmaps and reports how much memory the live ones use. The
 * BmpPoint constructor registers each point through recordBmp, which attaches a call stack when
 * bitmap stack recording is on. Both trim and getTotalBmpMemorySizeWithTrim drop entries whose
 * bitmap has been collected or recycled. All list access goes through one lock object, so
 * recording from several threads never overlaps with a scan.
 */
package com.zaltatro.hook.bitmap;

import android.graphics.Bitmap;
import android.util.Log;

import com.zaltatro.hook.HookSetting;
import com.zaltatro.hook.HookStack;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Bitmap 创建记录点
 */
public class BitmapRecord {

    private static volatile BitmapRecord instance;

    //外部操作的数据会有线程安全的问题 外部访问需要同步完整方法
    private final Object LOCK = new Object();
    /**
     * LinkedList gives cheap removal through the iterator during the trimming scans; it is read or
     * changed only inside LOCK.
     */
    private List<BmpPoint> allDecodeBmpList;

    private BitmapRecord() {
        this.allDecodeBmpList = new LinkedList<BmpPoint>();
    }

    public static BitmapRecord getInstance() {
        if (instance == null) {
            synchronized (BitmapRecord.class) {
                if (instance == null) {
                    instance = new BitmapRecord();
                }
            }
        }
        return instance;
    }

    /**
     * 记录当前创建的Bitmap
     *
     * @param bmpEntity 包含了Bitmap数据的 记录点
     */
    public void recordBmp(BmpPoint bmpEntity) {
        synchronized (LOCK) {
            if (HookSetting.isStackEnable(HookSetting.HOOK_BITMAP)) {
                // The HookStack throwable is created here, so the captured trace shows the code
                // path that created the bitmap.
                String stack = Log.getStackTraceString(new HookStack("bmp"));
                bmpEntity.setStack(stack);
            }

            this.allDecodeBmpList.add(bmpEntity);
        }
    }

    /**
     * 修整列表 移除已经被销毁的对象
     */
    public void trim() {
        synchronized (LOCK) {
            for (Iterator<BmpPoint> iterator = allDecodeBmpList.iterator(); iterator.hasNext(); ) {
                BmpPoint bmpEntity = iterator.next();
                Bitmap bitmap = bmpEntity.bmpRef.get();
                // A cleared weak reference means the bitmap was garbage collected. Both that case
                // and a recycled bitmap no longer hold pixel memory, so the entry is removed.
                if (bitmap == null || bitmap.isRecycled()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 获取所有碎片Dump所创建的Bitmap所占用的内存大小
     *
     * @return 占用内存 单位 字节
     */
    public int getTotalBmpMemorySizeWithTrim() {
        // Sums bytes per pixel times width times height over the live bitmaps and trims dead ones
        // on the way. For example, an ARGB_8888 bitmap of 100 by 50 adds 4 × 100 × 50 = 20000
        // bytes, and an ALPHA_8 bitmap of the same size adds 5000.
        int totalMem = 0;

        synchronized (LOCK) {
            for (Iterator<BmpPoint> iterator = allDecodeBmpList.iterator(); iterator.hasNext(); ) {
                BmpPoint bmpEntity = iterator.next();
                Bitmap bitmap = bmpEntity.bmpRef.get();
                if (bitmap == null || bitmap.isRecycled()) {
                    iterator.remove();
                    continue;
                }

                /*          Bytes per pixel
                ALPHA_8     1
                RGB_565	    2
                ARGB_4444   2
                ARGB_8888   4*/

                int numOfPixels = 4;
                switch (bitmap.getConfig()) {
                    case ALPHA_8:
                        numOfPixels = 1;
                        break;
                    case RGB_565:
                        numOfPixels = 2;
                        break;
                    case ARGB_4444:
                        numOfPixels = 2;
                        break;
                    case ARGB_8888:
                        numOfPixels = 4;
                        break;
                    default:
                        // Configs not listed above are counted at 4 bytes per pixel.
                        numOfPixels = 4;
                        break;
                }

                totalMem += numOfPixels * bitmap.getWidth() * bitmap.getHeight();
            }
        }

        return totalMem;
    }
}
