package com.norletro.oghodke.uvxplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    SharedPreferences mySharedPref;

    /**
     * All values live in one private preferences file named "filename". The key strings below must
     * match between writer and reader.
     */
    public SharedPref(Context context) {
        mySharedPref = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    //this method will save the night mode state: true or false
    public void setNightModeState(Boolean state) {
        SharedPreferences.Editor editor = mySharedPref.edit();
        editor.putBoolean("Night Mode", state);
        // commit() writes synchronously, so the flag is stored before the restart that reads it.
        editor.commit();
    }

    //this method will load the Night Mode State
    public Boolean loadNightModeState (){
        // Returns false when the flag was never saved.
        return mySharedPref.getBoolean("Night Mode", false);
    }

}
