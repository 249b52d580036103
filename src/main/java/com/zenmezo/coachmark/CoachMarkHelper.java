/*
 * Records in a private preferences file which coach marks have been displayed, and opens a coach
 * mark dialog only when its id is not yet recorded there.
 */
package com.zenmezo.coachmark;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class CoachMarkHelper {
    public static void clearAll(Context context){
        // Removing every key makes every coach mark count as not shown again.
        context.getSharedPreferences("coachMarksPref", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void showIfNotShown( Context context, String coachMarkId, FragmentManager fragmentManager ){
        if(!isShown(context, coachMarkId)){
            // Only the configuration id maps to a dialog; any other id does nothing.
            switch (coachMarkId){
                case "CONFIGURATION_CM":
                    ConfigurationCoachMark ccm = new ConfigurationCoachMark();
                    ccm.show(fragmentManager, "tag_CONFIGURATION_CM" );
                    break;
                default:
                    break;
            }
        }
    }

    public static boolean isShown(Context context, String coachMarkId){
        // Tests whether the key is present, not its value, so any stored value counts as shown.
        return context.getSharedPreferences("coachMarksPref", Context.MODE_PRIVATE).contains(coachMarkId);
    }

    public static void markShown(Context context, String coachMarkId ){
        // commit writes before returning, so a following isShown sees the key.
        context.getSharedPreferences("coachMarksPref", Context.MODE_PRIVATE).edit().putBoolean(coachMarkId, true).commit();
    }
}
