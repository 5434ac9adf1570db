/** Stand-in for the photo-picker library's EasyPhotos: hands the pick to the system image picker. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class EasyPhotos {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** The camera and width flags and the engine are ignored: the system picker decides. */
    public static Builder createAlbum(Context context, boolean isShowCamera, boolean useWidth, ImageEngine engine) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        /** The system picker returns one image, so only 1 is honoured. */
        public Builder setCount(int count) {
            return this;
        }

        /** Opens the picker; the callback gets the chosen files' paths, or onCancel. */
        public void start(SelectCallback callback) {
            // the host must be a ComponentActivity (FragmentActivity / AppCompatActivity)
            ComponentActivity activity = (ComponentActivity) context;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry().register(
                    "easyphotos_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        holder[0].unregister();
                        ArrayList<Photo> photos = new ArrayList<>();
                        Intent data = result.getData();
                        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getData() != null) {
                            String path = toPath(activity, data.getData());
                            if (path != null) photos.add(new Photo(path));
                        }
                        if (photos.isEmpty()) callback.onCancel();
                        else callback.onResult(photos, false);
                    });
            holder[0] = launcher;
            launcher.launch(intent);
        }
    }

    /** A file: Uri gives its path; anything else is copied into the cache dir. */
    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File out = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
