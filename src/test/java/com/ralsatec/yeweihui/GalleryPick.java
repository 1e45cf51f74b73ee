/*
 * Drives the user's side of a photo pick in Robolectric tests. The GridView overload finds the
 * tile whose photoBtn is tagged "0" and hands it to the View overload. That overload grants photo
 * permissions, clicks the view and chooses the album entry in the dialog that opens. answer then
 * returns a freshly written JPEG as the gallery result and, if the form starts a crop next, the
 * same file as UCrop's output. pick returns only once JobTestBase.await sees no dialog showing,
 * and answer can also be called alone when the tap has already happened.
 */
package com.ralsatec.yeweihui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.yalantis.ucrop.UCrop;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

/**
 * For the job tests of forms with photos: the person's side of a gallery pick once the form has asked for it
 * (the gallery answers with a picture, UCrop with its cropped copy), after which the form uploads it while its
 * loading dialog shows.
 */
public final class GalleryPick {
    private GalleryPick() {
    }

    /** Lets the app read and write pictures and use the camera, as a person allows it. */
    public static void allowPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Taps the add tile of a form's photo grid, chooses the album in the dialog that opens and answers the pick. */
    public static void pick(Activity form, GridView grid) throws IOException {
        // Only a tile tagged with the string "0" counts as the add tile; if none carries it,
        // nothing is tapped and the method returns without failing.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new view for that row, so the click runs
            // whatever listener the adapter sets on that view.
            View tile = grid.getAdapter().getView(i, null, grid).findViewById(R.id.photoBtn);
            if ("0".equals(tile.getTag())) {
                pick(form, tile);
                return;
            }
        }
    }

    /** Taps a form's photo view, chooses the album in the dialog that opens and answers the pick. */
    public static void pick(Activity form, View photo) throws IOException {
        // Permissions are granted before the click so the form finds them already allowed when it
        // reacts to the tap.
        allowPhotos();
        photo.performClick();
        // Idling lets the click's dialog show before getLatestDialog reads it; with no dialog,
        // findViewById on null throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce).performClick();
        answer(form);
        // Fails through await after 60 s if a dialog is still showing.
        JobTestBase.await("the upload", () -> JobTestBase.shownDialog() == null);
    }

    /** Answers the gallery (or camera) request that the form started, then the crop that follows it, if one does. */
    public static void answer(Activity form) throws IOException {
        ShadowActivity s = shadowOf(form);
        // The same file in the form's cache dir is overwritten on each call, and its file URI
        // serves both as the gallery's data and as the crop's output.
        File photo = new File(form.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // getNextStartedActivityForResult removes the pick request from the shadow's queue; if the
        // form started none, reading intent throws NullPointerException.
        Intent pick = s.getNextStartedActivityForResult().intent;
        s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The form handles the result during this idle and may start its crop, which the next read
        // of the queue then finds.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = s.getNextStartedActivityForResult();
        if (crop != null) { // forms that upload the picked picture as it is start no crop
            s.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
