/*
 * Runs the colouring screen. It loads one picture into a ColoringView, wires undo, redo, clear and
 * save, and shows two rows of shades derived from the current paint colour. The picture comes
 * either from the bundled CoverImageList or from the files in the "Color Book" folder, as the
 * intent extras read in loadMap decide. Picking a colour in the wheel dialog updates the shared
 * static paint and the indicator, then rebuilds both shade lists and their adapters. Saving writes
 * the static bitmap to a new JPEG and opens a dialog whose buttons share the file, pass it to
 * SetAs, keep it or delete it; the back button also goes through saving.
 */
package com.HD.How.to.coloring.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.How.to.coloring.MainActivity;
import com.HD.How.to.coloring.PositionState;
import com.HD.How.to.coloring.SetAs;
import com.HD.How.to.coloring.adapter.ImageItem;
import com.HD.How.to.coloring.promo.CoverImageList;
import com.HD.How.to.coloring.util.CircleButton;
import com.HD.How.to.coloring.util.ColorAdapter;
import com.HD.How.to.coloring.util.PatternAdapter;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com312.coloring.kid.kitchen.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class coloring extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Static, so each onCreate replaces it; setPaintColor writes to it.
     */
    public static CircleButton colorIndicator;
    ImageView saveButton;
    ImageView clearButton;
    ImageView undoButton;
    ImageView redoButton;
    CoverImageList colorProvider;
    /**
     * shades feeds circleList1 with five lighter entries. shades2 feeds circleList2 with six
     * entries and is filled by createShades as a side effect.
     */
    ArrayList<PositionState> shades;
    ArrayList<PositionState> shades2;
    RecyclerView circleList1;
    RecyclerView circleList2;
    public PatternAdapter shadeAdapter;
    public ColorAdapter colorAdapter;
    ImageView pickerButton;
    Animation slideInLeft;
    Animation slideInRight;
    private ColoringView canvasView;
    /**
     * The position read from the "gbr" extra.
     */
    int bookIndex;
    Dialog saveDialog;
    ArrayList<ImageItem> books;
    /**
     * -1 is 0xFFFFFFFF, which is opaque white, and serves as the starting colour of the wheel.
     */
    private int selectedColor = -1;

    // Lightens (positive percentage) or darkens (negative percentage) the color, keeping its alpha.
    private int shadeColor(int color, double percentage) {
        // Formatting the low 24 bits as six hex digits and parsing them back yields those bits as
        // a long, so alpha is dropped here and taken from color again below.
        @SuppressLint("DefaultLocale") long rgb = Long.parseLong(String.format("#%06X", 0xFFFFFF & color).substring(1), 16);
        // Darkening moves each channel toward 0 and lightening toward 255; the sign is then
        // removed so one fraction formula serves both directions.
        double target = percentage < 0.0d ? 0.0d : 255.0d;
        if (percentage < 0.0d) {
            percentage *= -1.0d;
        }
        long red = rgb >> 16;
        long green = (rgb >> 8) & 0xffL;
        long blue = rgb & 0xffL;
        int alpha = Color.alpha(color);
        // Each channel moves that fraction of its distance to target. For 0xFFFF0000 at 0.5, green
        // becomes 0 + round(127.5) = 128, giving (255,128,128); at -0.5, red becomes 255 +
        // round(-127.5) = 128, giving (128,0,0).
        int newRed = (int) (Math.round((target - red) * percentage) + red);
        int newGreen = (int) (Math.round((target - green) * percentage) + green);
        int newBlue = (int) (Math.round((target - blue) * percentage) + blue);
        return Color.argb(alpha, newRed, newGreen, newBlue);
    }

    /**
     * Returns the five lighter shades for the first row, from 0.9 down to 0.233, and also replaces
     * shades2 with the second row: one light step of 0.166 followed by five darkening steps. It
     * must run before a PatternAdapter is built from shades2, as it does in onCreate and in the
     * picker's OK handler.
     */
    private ArrayList<PositionState> createShades(int baseColor) {
        ArrayList<PositionState> shadeList = new ArrayList<>();
        PositionState yy = new PositionState();
        yy.setColor(shadeColor(baseColor, 0.9D));
        // Every entry, in both rows, is created disabled.
        yy.setEnabled(false);
        shadeList.add(yy);

        PositionState yy2 = new PositionState();
        yy2.setColor(shadeColor(baseColor, 0.7D));
        yy2.setEnabled(false);
        shadeList.add(yy2);

        PositionState yy3 = new PositionState();
        yy3.setColor(shadeColor(baseColor, 0.5D));
        yy3.setEnabled(false);
        shadeList.add(yy3);

        PositionState yy4 = new PositionState();
        yy4.setColor(shadeColor(baseColor, 0.333D));
        yy4.setEnabled(false);
        shadeList.add(yy4);

        PositionState yy5 = new PositionState();
        yy5.setColor(shadeColor(baseColor, 0.233D));
        yy5.setEnabled(false);
        shadeList.add(yy5);

        shades2 = new ArrayList<>();
        PositionState yy6 = new PositionState();
        yy6.setColor(shadeColor(baseColor, 0.166D));
        yy6.setEnabled(false);
        shades2.add(yy6);

        PositionState yy7 = new PositionState();
        yy7.setColor(shadeColor(baseColor, -0.166D));
        yy7.setEnabled(false);
        shades2.add(yy7);

        PositionState yy8 = new PositionState();
        yy8.setColor(shadeColor(baseColor, -0.125D));
        yy8.setEnabled(false);
        shades2.add(yy8);

        PositionState yy9 = new PositionState();
        yy9.setColor(shadeColor(baseColor, -0.325D));
        yy9.setEnabled(false);
        shades2.add(yy9);

        PositionState yy10 = new PositionState();
        yy10.setColor(shadeColor(baseColor, -0.525D));
        yy10.setEnabled(false);
        shades2.add(yy10);

        PositionState yy11 = new PositionState();
        yy11.setColor(shadeColor(baseColor, -0.5D));
        yy11.setEnabled(false);
        shades2.add(yy11);

        return shadeList;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves any event it receives unconsumed, so the event passes on to other
        // handlers.
        return false;
    }

    /**
     * Lists every file in the "Color Book" folder in listing order; the list is empty when the
     * folder does not exist or cannot be listed.
     */
    private ArrayList<ImageItem> loadBooks() {
        ArrayList<ImageItem> data = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Color Book");
        if (file.exists()) {
            File[] listFile = file.listFiles();
            int i = 0;
            while (listFile != null && i < listFile.length) {
                File listFile2 = listFile[i];
                ImageItem item = new ImageItem();
                item.setName(listFile2.getName());
                // A file: URI; its getPath gives back the absolute path that loadMap decodes.
                item.setUri(Uri.fromFile(listFile2));
                data.add(item);
                i++;
            }
        }
        return data;
    }

    /**
     * Extra "val" true means "gbr" indexes the bundled images in CoverImageList; false means it
     * indexes the saved files from loadBooks.
     */
    void loadMap() {
        this.colorProvider = new CoverImageList();
        Intent intent = getIntent();
        // getExtras() must not be null, so the starting intent has to carry extras; a missing
        // "gbr" reads as 0.
        boolean bundled = intent.getExtras().getBoolean("val");
        this.bookIndex = intent.getExtras().getInt("gbr");
        if (bundled) {
            // decodeResource returns an immutable bitmap, so it is copied into a mutable ARGB_8888
            // one before setMap receives it.
            this.canvasView.setMap(BitmapFactory.decodeResource(getResources(), this.colorProvider.getImageIds().get(this.bookIndex)).copy(Bitmap.Config.ARGB_8888, true));
            return;
        }
        // The index is applied to a fresh listing, so it picks the intended file only while the
        // folder lists in the same order as when the index was chosen.
        this.books = loadBooks();
        this.canvasView.setMap(BitmapFactory.decodeFile(this.books.get(this.bookIndex).getUri().getPath()).copy(Bitmap.Config.ARGB_8888, true));
    }

    public void setPaintColor(int color) {
        // Sets the static paint that ColoringView uses and the on-screen indicator to the same
        // colour.
        ColoringView.paint.setColor(color);
        colorIndicator.setColor(color);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.coloring);
        // canvasView has to be found before loadMap, which hands the picture to it.
        this.canvasView = this.findViewById(R.id.relative_layout);
        loadMap();
        this.pickerButton = this.findViewById(R.id.button0);
        this.undoButton = this.findViewById(R.id.undo);
        this.redoButton = this.findViewById(R.id.redo);
        this.saveDialog = new Dialog(this);
        colorIndicator = this.findViewById(R.id.indikator);

        AdView mAdView = this.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        saveButton = this.findViewById(R.id.save);
        colorProvider = new CoverImageList();

        clearButton = this.findViewById(R.id.clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(coloring.this);
                builder.setMessage("Are you sure want to clean this image ? ");
                builder.setCancelable(false);
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }

                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which
                    ) {
                        // Restarts this screen with its own intent, so the new instance reads the
                        // same extras and loadMap decodes the picture afresh from its source.
                        Intent intent = getIntent();
                        finish();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canvasView.undo();
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canvasView.redo();
            }
        });

        circleList1 = this.findViewById(R.id.circle_recyclerView);
        circleList2 = this.findViewById(R.id.circle_recyclerView2);

        // Each RecyclerView gets its own LayoutManager, because one instance cannot be attached to
        // two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        circleList1.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        circleList2.setLayoutManager(layoutManager2);

        // Red matches the paint colour set at the end of onCreate. createShades also fills
        // shades2, which the PatternAdapter below reads.
        shades = createShades(Color.RED);
        colorAdapter = new ColorAdapter(shades);
        circleList1.setAdapter(colorAdapter);

        shadeAdapter = new PatternAdapter(shades2);
        circleList2.setAdapter(shadeAdapter);

        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left_w);
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_w);
        circleList1.startAnimation(slideInLeft);
        circleList2.startAnimation(slideInRight);
        pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(coloring.this);
                builder.setTitle(R.string.app_name);
                // Starts the wheel at the field's value, -1, which is opaque white.
                builder.initialColor(selectedColor);
                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                builder.density(12);
                builder.setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                    }
                });
                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                    }
                });
                builder.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Inside this handler selectedColor is the parameter, which shadows the
                        // field of the same name; the field is left unchanged.
                        setPaintColor(selectedColor);
                        // The same rebuild as in onCreate, now from the chosen colour.
                        // createShades runs first, so shades2 is current when the new
                        // PatternAdapter takes it, and the slide-in animations then play again.
                        shades = createShades(selectedColor);
                        colorAdapter = new ColorAdapter(shades);
                        circleList1.setAdapter(colorAdapter);

                        shadeAdapter = new PatternAdapter(shades2);
                        circleList2.setAdapter(shadeAdapter);

                        slideInLeft = AnimationUtils.loadAnimation(coloring.this, R.anim.slide_in_left_w);
                        slideInRight = AnimationUtils.loadAnimation(coloring.this, R.anim.slide_in_right_w);
                        circleList1.startAnimation(slideInLeft);
                        circleList2.startAnimation(slideInRight);
                        if (allColors != null) {
                            for (Integer color : allColors) {
                            }
                        }
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.showColorEdit(true);
                builder.setColorEditTextColor(ContextCompat.getColor(coloring.this, android.R.color.holo_blue_bright));
                builder.build().show();
            }
        });

        // The initial paint is red, which matches the shade rows built from Color.RED above.
        ColoringView.paint.setColor(Color.RED);
        colorIndicator.setColor(ColoringView.paint.getColor());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen; it saves and shows the save
        // dialog instead.
        saveImage();
    }

    /**
     * Writes the static ColoringView.map as a quality-100 JPEG, then shows a dialog whose choices
     * either keep or delete that file. If the write fails it shows a message instead.
     */
    public void saveImage() {
        // Listed again on each save, so the count includes files saved or deleted since the screen
        // opened.
        this.books = loadBooks();
        String external = Environment.getExternalStorageDirectory().toString();
        File file = new File(external + "/Color Book");
        // Creates the folder if it is missing, so the stream below can create the file inside it.
        file.mkdirs();
        // With three files already in the folder the name is "book_32.jpg"; a number whose name
        // is taken, once an earlier picture was deleted, is skipped.
        int number = this.books.size();
        while (new File(file, "book_" + number + "2.jpg").exists()) number++;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("book_");
        stringBuilder.append(number);
        stringBuilder.append("2.jpg");
        File imageFile = new File(file, stringBuilder.toString());
        try {
            OutputStream fos = new FileOutputStream(imageFile);
            // Writes the static bitmap shared with ColoringView, so the file holds whatever that
            // bitmap contains at this moment.
            ColoringView.map.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved, so there is no file for the dialog to show, share or set.
            imageFile.delete();
            Toast.makeText(this, "Picture not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The same saveDialog is reused on every save. Setting the layout again gives new views,
        // so the listeners below work on this save's file.
        this.saveDialog.setContentView(R.layout.dialog_save);
        ImageView xbut4 = this.saveDialog.findViewById(R.id.xbut4);
        Button wall = this.saveDialog.findViewById(R.id.wall);
        Button save = this.saveDialog.findViewById(R.id.save);
        Button dell = this.saveDialog.findViewById(R.id.dell);
        ImageView xbut = this.saveDialog.findViewById(R.id.xbut);
        ImageView img2 = this.saveDialog.findViewById(R.id.img);
        // The preview is decoded from the written file, so it shows the JPEG as saved.
        img2.setImageBitmap(BitmapFactory.decodeFile(imageFile.getPath()).copy(Bitmap.Config.ARGB_8888, true));

        xbut4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // A content: URI from the app's FileProvider, which the receiving app may read.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(coloring.this, getPackageName() + ".fileprovider", imageFile));
                // Without this grant the receiving app could not open the content: URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image Coloring"));
            }
        });

        // Keeps the file and returns to MainActivity, clearing the screens above it, with extra
        // "st" set to 1.
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(coloring.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("st", 1);
                coloring.this.startActivity(intent);
            }
        });
        // Keeps the file and sends its path to SetAs under "val".
        wall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(coloring.this, SetAs.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("val", imageFile.getPath());
                coloring.this.startActivity(intent);
            }
        });
        // Deletes the saved file, then returns to MainActivity in the same way as the keep button.
        dell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imageFile.delete();
                Intent intent = new Intent(coloring.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("st", 1);
                coloring.this.startActivity(intent);
            }
        });
        // Closing discards the file. dismiss does not fire the cancel listener, so the delete has
        // to happen here as well.
        xbut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imageFile.delete();
                coloring.this.saveDialog.dismiss();
            }
        });
        this.saveDialog.setCancelable(true);
        // The transparent window background means only the layout's own drawing shows.
        this.saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.saveDialog.show();
        // Cancelling, for example with back since setCancelable(true) allows it, deletes the file.
        // Registering the listener after show still works because any cancel happens later, and
        // each save replaces the previous listener.
        this.saveDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                imageFile.delete();
            }
        });
    }
}
