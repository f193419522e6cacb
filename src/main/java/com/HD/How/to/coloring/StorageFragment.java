/*
 * Shows the images saved under the "Color Book" folder of external storage in a grid, or an
 * empty-state layout when that folder has no files. A long press opens a delete dialog for that
 * cell. A plain tap opens a dialog that can share the file, open it in coloring, pass its path to
 * SetAs, or delete it, and a delete from that dialog is followed by a promo dialog for a randomly
 * chosen app. After either delete, the grid adapter is rebuilt from a fresh listing of the folder.
 * selectedPosition and selectedFile carry the chosen cell from the grid listeners into the dialog
 * buttons, and ignoreNextClick drops the tap that follows a long press.
 */
package com.HD.How.to.coloring;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.HD.How.to.coloring.view.coloring;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class StorageFragment extends Fragment {
    /**
     * Created once per non-empty view and reused; each press calls setContentView again, which
     * replaces the earlier layout and its listeners.
     */
    Dialog deleteDialog,adDialog,saveDialog;
    /**
     * Set on each plain tap and read by that dialog's buttons when they are pressed.
     */
    File selectedFile;
    Animation gridAnimation;
    /**
     * Chosen once per view, so every promo dialog shown in this view features the same app.
     */
    com.HD.How.to.coloring.promo.InterstitialPromoList promoCatalog;
    int promoIndex;
    /**
     * This is a position in the grid, so the file it names is read from the grid's own adapter.
     */
    int selectedPosition=0;
    // set by a long click so the click that follows it is skipped once
    boolean ignoreNextClick;
    /**
     * Lists the folder and makes one ImageItem per entry, with the full path as its name and a
     * file: Uri. Every entry is included without filtering, the order is whatever File.listFiles
     * returns, and the result is empty when the folder doesn't exist.
     */
    private ArrayList<com.HD.How.to.coloring.adapter.ImageItem> loadStoredImages() {
        ArrayList<com.HD.How.to.coloring.adapter.ImageItem> result = new ArrayList<com.HD.How.to.coloring.adapter.ImageItem>();
        String ExternalStorageDirectoryPath = Environment
                .getExternalStorageDirectory()
                .toString();

        String colorBookPath = ExternalStorageDirectoryPath + "/Color Book";

        File colorBookDirectory = new File(colorBookPath);


        if (colorBookDirectory.exists()) {
            File[] storedImages = colorBookDirectory.listFiles();
            for (File file : storedImages){
                com.HD.How.to.coloring.adapter.ImageItem v=new com.HD.How.to.coloring.adapter.ImageItem();
                v.setName(file.getPath());
                v.setUri(Uri.fromFile(file));

                result.add(v);
            }
        }





        return result;
    }

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {


        String ExternalStorageDirectoryPath = Environment
                .getExternalStorageDirectory()
                .toString();

        String colorBookPath = ExternalStorageDirectoryPath + "/Color Book";

        final File colorBookDirectory = new File(colorBookPath);
        File stored[] = colorBookDirectory.listFiles();
        View mView;
        // listFiles gives null when the folder is missing or can't be read, and a zero-length
        // array when it is empty; either case inflates the empty layout, and none of the grid
        // setup below runs.
        if(stored==null||stored.length==0||!colorBookDirectory.exists()){
            mView = mInflater.inflate(com312.coloring.kid.kitchen.R.layout.fragment_empty, container, false);
        }
        else{
        mView = mInflater.inflate(com312.coloring.kid.kitchen.R.layout.fragment_grid_storage, container, false);

        final GridView grid2 = (GridView) mView.findViewById(com312.coloring.kid.kitchen.R.id.grid2);
        final TextView textView11 = (TextView) mView.findViewById(com312.coloring.kid.kitchen.R.id.textView11);
        promoCatalog = new com.HD.How.to.coloring.promo.InterstitialPromoList();
        Random rand = new Random();

        // nextInt(n) returns a value from 0 to n-1, so with 4 icons the index is 0 to 3; a count
        // of 0 would make nextInt throw.
        promoIndex = rand.nextInt(promoCatalog.getIconCount());
        deleteDialog = new Dialog(getActivity());
        adDialog = new Dialog(getActivity());
        saveDialog=new Dialog(getActivity());






        // From here on the grid's adapter is the source of truth for which file sits at which
        // position.
        grid2.setAdapter(new com.HD.How.to.coloring.adapter.UriGridAdapter(getActivity(), loadStoredImages()));

        // Asked each time a non-empty grid is built, after the grid has already been filled from
        // storage.
        requestStoragePermission();

        gridAnimation= AnimationUtils.loadAnimation(getContext(), com312.coloring.kid.kitchen.R.anim.bottum_up);
        Animation listAnimation= AnimationUtils.loadAnimation(getContext(), com312.coloring.kid.kitchen.R.anim.slide_in_right_w);


        grid2.startAnimation(gridAnimation);
        grid2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(android.widget.AdapterView<?> parent, View v, final int position, long id) {
                // Stored so the delete button reads the cell that was long-pressed, not whichever
                // cell was pressed last.
                selectedPosition=position;
                deleteDialog.setContentView(com312.coloring.kid.kitchen.R.layout.dialogdelete);
                final TextView textView2= deleteDialog.findViewById(com312.coloring.kid.kitchen.R.id.textView2);
                final Button save= deleteDialog.findViewById(com312.coloring.kid.kitchen.R.id.save);
                final Button dell= deleteDialog.findViewById(com312.coloring.kid.kitchen.R.id.dell);
                final ImageView away= deleteDialog.findViewById(com312.coloring.kid.kitchen.R.id.xbut);


                dell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is the one the long-pressed cell shows, even if the directory
                        // changed since the grid was built.
                        com.HD.How.to.coloring.adapter.ImageItem selectedItem=(com.HD.How.to.coloring.adapter.ImageItem) grid2.getAdapter().getItem(selectedPosition);
                        File fileToDelete=new File(selectedItem.getName());

                        // The result of delete is not checked; the grid is rebuilt from disk
                        // either way, so a file that was not removed still shows.
                        fileToDelete.delete();
                        grid2.setAdapter(new com.HD.How.to.coloring.adapter.UriGridAdapter(getActivity(), loadStoredImages()));
                        deleteDialog.dismiss();
                    }
                });
                // In this dialog, the save button only closes it and keeps the file.
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                away.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                // Back and outside touches don't close this dialog; all three of its buttons
                // dismiss it.
                deleteDialog.setCancelable(false);
                // The window background is made transparent so only the layout's own shape shows
                // around the content.
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                deleteDialog.show();
                ignoreNextClick=true;
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // fires onItemClick; ignoreNextClick, set just above, makes that one click do
                // nothing.
                return false;
            }
        });
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View v, final int position, long id) {
                // When the flag is set, the else branch only clears it, so the next real tap opens
                // the dialog again.
                if(!ignoreNextClick){
                    selectedPosition=position;
                    saveDialog.setContentView(com312.coloring.kid.kitchen.R.layout.dialog_save);
                    final ImageView out= saveDialog.findViewById(com312.coloring.kid.kitchen.R.id.xbut4);
                    final Button wall= saveDialog.findViewById(com312.coloring.kid.kitchen.R.id.wall);
                    final Button save= saveDialog.findViewById(com312.coloring.kid.kitchen.R.id.save);
                    save.setText("Coloring");
                    final Button dell= saveDialog.findViewById(com312.coloring.kid.kitchen.R.id.dell);
                    final ImageView away= saveDialog.findViewById(com312.coloring.kid.kitchen.R.id.xbut);
                    final ImageView awayimg= saveDialog.findViewById(com312.coloring.kid.kitchen.R.id.img);
                    com.HD.How.to.coloring.adapter.ImageItem selectedItem=(com.HD.How.to.coloring.adapter.ImageItem) grid2.getAdapter().getItem(selectedPosition);
                    selectedFile=new File(selectedItem.getName());

                    Bitmap bmImage2 = BitmapFactory.decodeFile(selectedFile.getPath());
                    // The decoded image is copied into a mutable ARGB_8888 bitmap for the dialog's
                    // preview.
                    bmImage2=bmImage2.copy(Bitmap.Config.ARGB_8888,true);
                    awayimg.setImageBitmap(bmImage2);
                    out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/jpeg");
                            // A content: URI from the app's FileProvider, which the receiving app
                            // may read.
                            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", selectedFile));
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The chooser shows the app picker with this title each time, instead
                            // of using a saved default app.
                            startActivity(Intent.createChooser(share, "Share Image Coloring"));
                        }
                    });
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(),coloring.class);
                            // Here "gbr" is the tapped file's index in a fresh listing, which
                            // coloring lists again, not a grid page, and "val" is false.
                            intent.putExtra("gbr",Arrays.asList(selectedFile.getParentFile().listFiles()).indexOf(selectedFile));
                            intent.putExtra("val",false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                            startActivity(intent);
                        }
                    });
                    wall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(),com.HD.How.to.coloring.SetAs.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // SetAs receives the file path under "val" as a String, while coloring
                            // reads "val" as a boolean.
                            intent.putExtra("val",selectedFile.getPath());

                            startActivity(intent);
                        }
                    });
                    dell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes the file this dialog was opened for, rebuilds the grid from
                            // disk, closes the dialog and then shows the promo.
                            selectedFile.delete();
                            grid2.setAdapter(new com.HD.How.to.coloring.adapter.UriGridAdapter(getActivity(), loadStoredImages()));
                            saveDialog.dismiss();
                            showAdDialog();
                        }
                    });
                    away.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveDialog.dismiss();
                        }
                    });
                    saveDialog.setCancelable(true);
                    saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    saveDialog.show();
                    saveDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            saveDialog.dismiss();
                        }
                    });
                }
                else{
                    ignoreNextClick=false;
                }
            }
        });

        grid2.startAnimation(gridAnimation);}
        return mView;
    }

    /**
     * Fills the promo dialog with the icon at promoIndex, and its button opens the store page for
     * the package at the same index, so the icon and package lists must line up by index.
     * promoCatalog is set only in the non-empty branch of onCreateView, which is the only path
     * that reaches this method.
     */
    public void showAdDialog() {
        adDialog.setContentView(com312.coloring.kid.kitchen.R.layout.dialog_iklan);

        final Button save = adDialog.findViewById(com312.coloring.kid.kitchen.R.id.save);
        final ImageView away = adDialog.findViewById(com312.coloring.kid.kitchen.R.id.xbut);
        final ImageView imgView = adDialog.findViewById(com312.coloring.kid.kitchen.R.id.img);
        // The icon list holds drawable resource IDs, decoded here and copied into a mutable bitmap
        // for the ImageView.
        Bitmap bmImage2 = BitmapFactory.decodeResource(getResources(), promoCatalog.getIconIds().get(promoIndex));
        bmImage2=bmImage2.copy(Bitmap.Config.ARGB_8888, true) ;
        imgView.setImageBitmap(bmImage2);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This opens the store listing through the market: scheme. If no app handles that
                // scheme, the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + promoCatalog.getPackageNames().get(promoIndex)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        away.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        // Unlike the delete dialog, this one closes on back or an outside touch as well as on its
        // close icon.
        adDialog.setCancelable(true);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDialog.show();
        adDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                adDialog.dismiss();
            }
        });
    }

    public void requestStoragePermission() {

        // Both permissions are asked for in one system prompt. Because the activity is passed, the
        // result with request code 200 goes to the activity's permission callback, not to this
        // fragment's.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE },
                200);
    }



}
