package com.eltenex.subaddons.sync.source;

import android.content.Context;

import com.eltenex.subaddons.parsers.AddonsParser;
import com.eltenex.subaddons.parsers.VersionParser;
import com.eltenex.subaddons.sync.model.AddonsData;
import com.eltenex.subaddons.sync.model.VersionInfo;
import com.eltenex.subaddons.utils.FileUtils;
import com.eltenex.subaddons.utils.TaskUtils;
import com.modpe.robot.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Gestor y almacen de datos
 *
 */
public class LocalDataSource implements DataSource {

    /**
     * Set by the first successful parse and never cleared. Later calls get this same object even
     * after main.json is replaced on disk.
     */
    private AddonsData cachedData;
    private DataSource.Callback callback;
    private Context context;

    /**
     * Crea un nuevo gestor de datos
     * @param context El contexto para acceder a los recursos
     */
    LocalDataSource(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(DataSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void loadData(final DataSource.DataListener listener) {
        // Si no hay datos, cargar datos
        if (cachedData == null) {
            // The parser's listener stores the result before passing it on, so only the first load
            // reads a file.
            AddonsParser parser = new AddonsParser(new DataSource.DataListener() {
                @Override
                public void onDataLoaded(AddonsData data) {
                    cachedData = data;
                    listener.onDataLoaded(cachedData);
                }
            });


            // setCallback must have been called first. A null path reads nothing and the listener
            // is never called.
            String filePath = callback.getMainPath();

            // Verificar que se obtuvo la ruta del archivo
            if (filePath != null) {
                File file = new File(filePath);

                // Si hay datos en la cache, utilizar la cache
                if (!filePath.equals("") && file.exists()) {
                    // An empty path or a missing file falls back to the bundled R.raw.main. If the
                    // file cannot be opened, the error is only logged and the listener is not
                    // called.
                    try {
                        TaskUtils.execute(parser, new String[]{FileUtils.readStream(new FileInputStream(file))});
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else { // Sino, cargar el archivo principal de los recursos
                    TaskUtils.execute(parser, new String[]{FileUtils.readStream(context.getResources().openRawResource(R.raw.main))});
                }
            }

        }
        else { // Si hay datos, responder respuesta
            // Answered straight from the cache, without reading any file.
            listener.onDataLoaded(cachedData);
        }
    }

    @Override
    public void loadVersion(String filePath, final DataSource.VersionListener listener) {
        VersionParser parser = new VersionParser(new DataSource.VersionListener() {
            @Override
            public void onVersionInfoLoaded(VersionInfo version) {
                listener.onVersionInfoLoaded(version);
            }
        });

        // Version info is not cached, so each call reads the file again. An empty path or a
        // missing file uses R.raw.version, and a null path gives no answer.
        if (filePath != null) {
            File file = new File(filePath);

            // Si hay datos en la cache, utilizar la cache
            if (!filePath.equals("") && file.exists()) {
                try {
                    TaskUtils.execute(parser, new String[]{FileUtils.readStream(new FileInputStream(file))});
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else { // Sino, cargar el archivo de versión de los recursos
                TaskUtils.execute(parser, new String[]{FileUtils.readStream(context.getResources().openRawResource(R.raw.version))});
            }
        }

    }

    @Override
    public String getBasePath() {
        return StoragePaths.getBasePath(context);
    }

    @Override
    public void copyFile(String originalPath, String newPath) {
        FileUtils.copyFile(originalPath, newPath);
    }

}
