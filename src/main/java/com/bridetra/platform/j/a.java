/*
 * Implements the callback interface of com.bridetra.platform.b. Setup passes 1 to the config's b
 * method, and of all command ids only 10001 leads to a call, passing VT_FloatView and null to the
 * object reached through b_2.c().b().
 */
package com.bridetra.platform.j;

import android.content.Context;

import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.b_2;
import com.bridetra.platform.c.b;
import com.bridetra.platform.c.c;
import com.bridetra.platform.c_2;

public class a implements com.bridetra.platform.b.a {

    public a() {
    }

    @Override
    public void a(Context context, c_2 config) {
        config.b(1);
    }

    public void a(c viewType, b event, Object object, int param) {
        switch (event) {
	    case ET_BackToLastView:
		break;
	    case ET_LoadFailedByNeedLogin:
		break;
	    case ET_LoadFailedByNetwork:
		break;
	    case ET_LoadFailedByOther:
		break;
	    case ET_LoadFailedByTimeOut:
		break;

	    default:
		break;
        }
    }

    public void a(int commandid, IDKSDKCallBack callback) {

        switch (commandid) {
        // command that shows the float view
        case 10001:
            b_2.c().b().a(c.VT_FloatView, null);
            break;
        // Any other command id returns without making a call.
        default:
            break;
        }
    }

}
