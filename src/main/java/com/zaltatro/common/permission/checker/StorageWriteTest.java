/*
 * Checks external storage write access by creating or deleting a probe file inside an "Android"
 * folder at the storage root.
 */
package com.zaltatro.common.permission.checker;

import android.os.Environment;

import java.io.File;

class StorageWriteTest implements PermissionTest {

    @Override
    public boolean test() throws Throwable {
        File externalDir = Environment.getExternalStorageDirectory();
        if( externalDir.exists() && externalDir.canWrite() ){
            //check android folder
            File androidFolder = new File(externalDir, "Android");
            // A plain file named "Android" blocks the folder, so it is deleted first; if that
            // delete fails, the test fails.
            if( !androidFolder.exists() || !androidFolder.isFile() || androidFolder.delete() ){
                if( androidFolder.exists() || androidFolder.mkdirs() ){
                    File testFile = new File(androidFolder, "ANDROID.PERMISSION.TEST");
                    // The result is whether the delete or the create succeeded, so successive
                    // calls alternate between removing the probe file and recreating it.
                    if( testFile.exists() ){
                        return testFile.delete();
                    }else{
                        return testFile.createNewFile();
                    }
                }else{
                    // create android folder fail
                    return false;
                }
            }else{
                // delete android file fail
                return false;
            }
        }else{
            // external storage missing or not writable
            return false;
        }
    }
}
