/*
 * Decides whether an APM bean is sampled, using a lazily created singleton built on SamplerBase.
 * When the gray sample rate is in use the decision comes from isGrayPickedUp; otherwise the bean's
 * own mPickupPercent goes to isPickedUp and the outcome is logged in debug builds.
 */
package com.zaltatro.apmlib.apm;

import com.zaltatro.apmlib.LibLog;

@SuppressWarnings("rawtypes")
public class ApmSampler extends SamplerBase  {

    // 单例
    private static volatile ApmSampler instance;
    private boolean isPickedUpFxBig;
    private boolean isPickedUpFxSmall;

    public static ApmSampler getInstance() {
        if (instance == null) {
            synchronized (ApmSampler.class) {
                if (instance == null) {
                    instance = new ApmSampler();
                }
            }
        }
        return instance;
    }

    private ApmSampler() {
        super(null,null);
        // Runs during construction, so the first getInstance call performs this check on whichever
        // thread makes it.
        KGAssert.assertNotMainThread();
    }

    @Override
    boolean isPickedByTypeOrFxOrNormal(ApmDataEnum.KGApmBean kgapmBean) {
    	String type = String.valueOf(kgapmBean.mParamType);
        if (isUseGraySampleRate()) {
            return isGrayPickedUp();
        }else{
        		boolean flag = false;
        		int retPick = isPickedUp(kgapmBean.mPickupPercent) ? 1 : -1;
                String log = "type@"+type+"is retPick@"+retPick;
                if(LibLog.DEBUG) LibLog.i(TG,log);
            	if(1 != retPick){
            		if(-1 == retPick){//没有命中
            			flag = false;
            		}else{//未知结果，设置为false
            			KGAssert.fail("retPick@"+retPick);
            			flag = false;
            		}
            	}else{//已经命中
            		flag = true;
            	}
            	return flag;
        }

    }
}
