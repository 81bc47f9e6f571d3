/*
 * Checks the room share card from start to finish. An in-memory provider under the MediaStore
 * authority records each inserted image row, and the resolver's output stream for the first
 * inserted URI is captured in a byte buffer. The test opens room 10002 and reaches the share
 * dialog through the dialog that the back button opens. It checks the host name, the ID and a
 * square QR bitmap, saves the card, sends it to WeChat, then recreates the activity to see the
 * card restored for the same room.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Share: the room card with its QR code, saved to the album, sent to WeChat. */
public class ShareTest extends LiveTestBase {

    /** The album: MediaStore's images, kept in memory (the framework's own provider needs native SQLite). */
    private static class Album extends ContentProvider {
        /**
         * Every ContentValues passed to insert, in order; its size gives the id of the URI that
         * insert returns.
         */
        final List<ContentValues> mAdded = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; its only state is the list above.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            mAdded.add(values);
            // Ids count from 1, so the first insert returns the table URI plus /1, the URI whose
            // output stream the test registers, and the saved bytes land in the test's buffer.
            return Uri.withAppendedPath(uri, String.valueOf(mAdded.size()));
        }

        /** As MediaStore, the saved image's file path. */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // The path comes from the URI's last segment: a URI ending in /1 gives
            // /sdcard/Pictures/1.png. There is one row whatever the projection, selection or
            // order.
            c.addRow(new Object[]{"/sdcard/Pictures/" + uri.getLastPathSegment() + ".png"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void theCardShowsTheHostAndAQrAndSavesToTheAlbum() {
        Album album = new Album();
        // Registering under MediaStore.AUTHORITY routes the app's album inserts and queries to
        // this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, album);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // The saved image bytes are written here, so this URI must match what the provider's first
        // insert returns.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "1"), file);

        LiveRoomActivity a = enter("10002");
        click(a.findViewById(R.id.backIv));
        // The share entry sits in the dialog the back button opens, not on the room screen itself.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.shareLl));
        Dialog d = fragmentDialog(a, "ShareDialogFragment");
        assertEquals("阿九主持", ((TextView) d.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("ID：10002", ((TextView) d.findViewById(R.id.idTv)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.qrIv)).getDrawable()).getBitmap();
        // A QR code renders to a square bitmap; only the shape is checked, not the size.
        assertEquals(code.getWidth(), code.getHeight());

        click(d.findViewById(R.id.saveLl));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A PNG file starts with one byte followed by the ASCII letters PNG, so bytes 1 to 3 show
        // the card was compressed as PNG into the album stream.
        assertEquals("PNG", new String(file.toByteArray(), 1, 3));

        // the chat button hands WeChat the card's image for a chat
        click(d.findViewById(R.id.wxLl));
        // The WeChat SDK hands off by starting its entry activity, so the request is read back
        // from that intent's extras.
        Intent wx = nextStarted(a);
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", wx.getComponent().getClassName());
        // The scene extra separates a chat from the timeline; WXSceneSession is a single chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        byte[] image = wx.getByteArrayExtra("_wximageobject_imageData");
        // The image sent is the rendered card view: its decoded width equals the laid-out width of
        // shareRl.
        assertEquals(d.findViewById(R.id.shareRl).getWidth(), BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());

        // the screen is recreated, as on a rotation: the card comes back for the same room
        a.recreate();
        // Lets the recreated activity and its restored dialog fragment finish their pending work
        // before the dialog is read.
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("阿九主持", ((TextView) again.findViewById(R.id.nameTv)).getText().toString());
        click(again.findViewById(R.id.cancelTv));
    }
}
