/*
 * Fills a trace task's key-value list from an AbstractFunction and optional custom parameters. The
 * function's id, name and category go in under keys a, b and r, and ft takes its dest.
 */
package com.zaltatro.apmlib.bi;

import com.zaltatro.apmlib.bi.easytrace.AbstractFunction;

import java.util.HashMap;

public class AbsFunctionTask extends AbstractTraceTask {

    protected AbstractFunction mItem;
    protected String ft;

    private HashMap<String,Object> customParamMap=new HashMap<String, Object>();


    public AbsFunctionTask(AbstractFunction item){
        mItem=item;
        if(mItem!=null){
            ft=item.getDest();
        }
    }

    /**
     * Replaces the whole map rather than merging into it; the caller's map is kept by reference.
     */
    public void setCustomParamMap(HashMap<String, Object> customParamMap) {
        this.customParamMap = customParamMap;
    }

    protected void assembleKeyValueList(){
        if(mItem!=null){
            mKeyValueList.add("a",mItem.getId());
            mKeyValueList.add("b",mItem.getName());
            mKeyValueList.add("r",mItem.getCategory());
        }

        // Each custom value is added as its toString text, after the function fields.
        if(!customParamMap.isEmpty()){
           for(String key:customParamMap.keySet()){
               mKeyValueList.add(key,customParamMap.get(key).toString());

           }
        }
    }



}
