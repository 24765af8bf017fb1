package scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;
import com.common.utils.ImageLoader;
import com.pickerview.AlmanacDateDialog;
import com.photo.TakePhotoDialog;
import com.common.utils.DialogUtils;
import com.ncpocket.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    public static class Parent extends Fragment implements AlmanacDateDialog.OnAlmanacDateChangedListener, TakePhotoDialog.PhotoCallback {
        Date date; boolean dismissed; Bitmap bmp;
        public boolean onDateChanged(Date d) { date = d; return true; }
        public void onDateDialogDismiss() { dismissed = true; }
        public void onPhotoSelected(Bitmap b) { bmp = b; }
    }

    @Test
    public void dialogs() throws Exception {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Parent p = new Parent();
        act.getSupportFragmentManager().beginTransaction().add(p, "p").commitNow();
        new AlmanacDateDialog().show(p.getChildFragmentManager(), "d");
        p.getChildFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        AlmanacDateDialog d = (AlmanacDateDialog) p.getChildFragmentManager().findFragmentByTag("d");
        ((AlertDialog) d.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(p.date);
        assertTrue(p.dismissed);
        System.out.println("date " + p.date);

        DialogUtils.show(p.getChildFragmentManager(), TakePhotoDialog.class);
        p.getChildFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        TakePhotoDialog t = (TakePhotoDialog) p.getChildFragmentManager().findFragmentByTag(TakePhotoDialog.class.getName());
        t.getDialog().findViewById(R.id.take_photo_gallery).performClick();
        Intent started = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        Bitmap src = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, out);
        Uri uri = Uri.parse("content://x/img");
        shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(out.toByteArray()));
        shadowOf(act).receiveResult(started, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(p.bmp);
        assertNull(p.getChildFragmentManager().findFragmentByTag(TakePhotoDialog.class.getName()));

        ImageView iv = new ImageView(act);
        ImageLoader.loadWithResources(act, iv, "", 0, UserInfoRegister.zodiacAvatars.get("鼠"));
        assertEquals(R.mipmap.avatar_zodiac_rat, shadowOf(iv.getDrawable()).getCreatedFromResId());

        UserInfoRegister r = new UserInfoRegister(act);
        assertFalse(r.isLoggedIn());
        LoginResult lr = new LoginResult(); lr.token = "t"; lr.userId = "u";
        r.saveLogin(lr);
        assertTrue(r.isLoggedIn());
        assertEquals(Integer.valueOf(1), r.getAvatarType());
        com.core.bean.CheckUserInfo.Data.UserInfo ui = new com.core.bean.CheckUserInfo.Data.UserInfo(); ui.sex = "2"; ui.headImage = "h";
        r.saveProfile(ui);
        assertEquals(Integer.valueOf(2), new UserInfoRegister(act).getAvatarType());
        r.setHeadImage("x");
        assertEquals("x", r.getProfile().headImage);
        assertEquals("u", r.getUserId());
    }
}
