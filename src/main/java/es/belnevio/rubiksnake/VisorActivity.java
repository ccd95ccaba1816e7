/*
 * Shows a gallery of fixed shapes, each built from a twist sequence, and lets the user turn and
 * zoom a 3D view of the chosen one. onCreate wires the screen: a GL surface drawn by
 * SnakeRenderer, a touch listener that turns drags into rotation, seek bars for zoom, a mark index
 * and, in developer mode, three rotation angles, plus Prev/Next buttons over the list of shapes.
 * Nearly all of these write into static fields of Globals rather than into the activity. loadSnake
 * resets that shared view state for the chosen shape and hands its state to the renderer. It uses
 * txtName and snakeRenderer, so both must exist before its first call.
 */
package es.belnevio.rubiksnake;

import android.app.Activity;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class VisorActivity extends Activity {
    SnakeRenderer snakeRenderer;
    TextView txtName;

    /**
     * Pointer position at ACTION_DOWN; every later move is measured from here rather than from the
     * previous move event.
     */
    float touch_down_x = 0.0f;
    float touch_down_y = 0.0f;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; move events are ignored while it is false.
     */
    boolean touching = false;

    /**
     * Camera distances are negative, so -5 is the nearest view and -40 the farthest; the zoom bar
     * maps progress 0..35 onto this range.
     */
    float camera_distance_max = -5.0f;
    float camera_distance_min = -40.0f;
    TextView zoomText;
    SeekBar zoomBar;

    /**
     * Globals.snake_rotate_x/y as they stood when the finger went down, so a drag adds to that
     * starting rotation instead of piling up per event.
     */
    float touch_snake_rotate_x = 0.0f;
    float touch_snake_rotate_y = 0.0f;
    /**
     * Position in Globals.listaSnakes of the shape on screen; the Prev/Next buttons wrap it at
     * both ends.
     */
    int indexSnake=0;

    /**
     * Created in onCreate with zero bounds; its real bounds come from the surface size in
     * onWindowFocusChanged.
     */
    ArcBall arcBall = null;

    TextView markText;
    SeekBar markBar;
    TextView markNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visor);

        if (Globals.developer) {
            LinearLayout devlay = (LinearLayout)findViewById(R.id.developerlayout);
            devlay.setVisibility(View.VISIBLE);
            devlay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            SeekBar rotXBar = (SeekBar)findViewById(R.id.rotXBar);
            // Progress 0..360 is copied as is into the matching Globals.rotacion field.
            rotXBar.setMax(360);
            // Progress is set before the listener is attached, so setup fires no callback; the
            // callback uses txtName, which is only looked up later in onCreate.
            rotXBar.setProgress(0);
            rotXBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) { }
                public void onStartTrackingTouch(SeekBar seekBar) { }

                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    Globals.rotacion_x = progress;
                    // All three values are shown as integers, so moving one bar also redisplays
                    // the values the other two bars set.
                    txtName.setText(String.format("X=%d Y=%d Z=%d",(int)Globals.rotacion_x,(int)Globals.rotacion_y,(int)Globals.rotacion_z));
                }
            });

            SeekBar rotYBar = (SeekBar)findViewById(R.id.rotYBar);
            rotYBar.setMax(360);
            rotYBar.setProgress(0);
            rotYBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) { }
                public void onStartTrackingTouch(SeekBar seekBar) { }

                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    Globals.rotacion_y = progress;
                    txtName.setText(String.format("X=%d Y=%d Z=%d",(int)Globals.rotacion_x,(int)Globals.rotacion_y,(int)Globals.rotacion_z));
                }
            });

            SeekBar rotZBar = (SeekBar)findViewById(R.id.rotZBar);
            rotZBar.setMax(360);
            rotZBar.setProgress(0);
            rotZBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) { }
                public void onStartTrackingTouch(SeekBar seekBar) { }

                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    Globals.rotacion_z = progress;
                    txtName.setText(String.format("X=%d Y=%d Z=%d",(int)Globals.rotacion_x,(int)Globals.rotacion_y,(int)Globals.rotacion_z));
                }
            });
        }

        GLSurfaceView surfaceview = (GLSurfaceView)findViewById(R.id.surfaceview);

        snakeRenderer = new SnakeRenderer();
        surfaceview.setRenderer(snakeRenderer);

        // Both rotations start as identity, so the first drag builds on no rotation at all.
        Globals.LastRot.setIdentity();
        Globals.ThisRot.setIdentity();
        Globals.ThisRot.get(Globals.matrix);
        arcBall = new ArcBall(0.0f, 0.0f);

        surfaceview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch(action) {
                    case MotionEvent.ACTION_DOWN:
                        float x = event.getX();
                        float y = event.getY();
                        touching = true;
                        touch_down_x = x;
                        touch_down_y = y;
                        // Snapshot of the current rotation, used as the base for every move in
                        // this gesture.
                        touch_snake_rotate_x = Globals.snake_rotate_x;
                        touch_snake_rotate_y = Globals.snake_rotate_y;

                        // LastRot takes the rotation reached by earlier drags; each move then
                        // combines the new arc-ball rotation with it.
                        Globals.LastRot.set(Globals.ThisRot);
                        arcBall.click(new Point((int)x, (int)y));
                        break;
                    case MotionEvent.ACTION_UP:
                        touching = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A move with no preceding down, or after an up, changes nothing.
                        if (touching)
                        {
                            x = event.getX();
                            y = event.getY();
                            float dx = x - touch_down_x;
                            float dy = y - touch_down_y;
                            // Example: a finger 100 px right and 50 px below its down point gives
                            // snake_rotate_x = start + 20 and snake_rotate_y = start + 10.
                            Globals.snake_rotate_x = touch_snake_rotate_x + (dx/5.0f);
                            Globals.snake_rotate_y = touch_snake_rotate_y + (dy/5.0f);

                            // A fresh quaternion for each move; drag fills it with the rotation
                            // from the click point to the current point.
                            Quat4f ThisQuat = new Quat4f();
                            arcBall.drag(new Point((int)x, (int)y), ThisQuat);						//Update End Vector And Get Rotation As Quaternion
                            Globals.ThisRot.setRotation(ThisQuat);							// Convert Quaternion Into Matrix4f
                            Globals.ThisRot.mul(Globals.ThisRot, Globals.LastRot);							// Accumulate Last Rotation Into This One

                        }
                        break;
                }
                // Returning true claims the gesture, so the view keeps receiving the MOVE and UP
                // events that follow the DOWN.
                return true;
            }
        });

        // Each creation of the activity starts with the same camera: no heading or pitch and a
        // distance of -20, inside the zoom range.
        Globals.camera_heading = 0.0f;
        Globals.camera_pitch = 0.0f;
        Globals.camera_distance = -20.0f;

        zoomText = (TextView)findViewById(R.id.zoomText);
        zoomBar = (SeekBar)findViewById(R.id.zoomBar);
        // Example: -5 - (-40) gives a maximum progress of 35.
        zoomBar.setMax((int)(camera_distance_max - camera_distance_min));
        // Example: -20 - (-40) puts the thumb at 20 of 35.
        zoomBar.setProgress((int)(Globals.camera_distance - camera_distance_min));
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) { }
            public void onStartTrackingTouch(SeekBar seekBar) { }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 0 gives -40 (farthest), progress 35 gives -5 (nearest).
                Globals.camera_distance = camera_distance_min + progress;
            }
        });


        markText = (TextView)findViewById(R.id.markText);
        markBar = (SeekBar)findViewById(R.id.markBar);
        // 25 positions: position 0 means no mark, positions 1..24 select marks 0..23.
        markBar.setMax(24);
        markBar.setProgress(0);
        markNumber = (TextView)findViewById(R.id.markNumber);
        markBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) { }
            public void onStartTrackingTouch(SeekBar seekBar) { }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 0 gives mark -1 and the label "No"; progress 5 gives mark 4
                // and the label "5", so the label counts from 1.
                Globals.mark = progress-1;
                if (Globals.mark==-1) markNumber.setText("No");
                else markNumber.setText(String.valueOf(Globals.mark+1));
            }
        });


        Button butNext = (Button)findViewById(R.id.header_button_right);
        butNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indexSnake++;
                // Example: on the last entry, Next moves indexSnake past the end and it wraps to
                // 0.
                if (indexSnake>Globals.listaSnakes.size()-1) indexSnake=0;
                loadSnake(Globals.listaSnakes.get(indexSnake));
            }
        });

        Button butPrev = (Button)findViewById(R.id.header_button_left);
        butPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                indexSnake--;
                // On entry 0, Prev wraps to the last entry.
                if (indexSnake<0) indexSnake=Globals.listaSnakes.size()-1;
                loadSnake(Globals.listaSnakes.get(indexSnake));
            }
        });

        // Must be found before loadSnake below and before any seek bar callback runs, since both
        // set its text.
        txtName = (TextView)findViewById(R.id.name);

        // Each entry holds an English name, a Spanish name, three rotation values copied into
        // rotacion_x/y/z on load, and a twist sequence passed to torcer2. The order of this list
        // is the order used by the Prev/Next buttons.
        // The list is static, so a new creation of this activity fills it anew instead of adding
        // the shapes a second time.
        Globals.listaSnakes.clear();
        Globals.listaSnakes.add(new Snake("Cat","Gato",90,45,90,SnakeUtils.torcer2("9R2-9L2-8L2-7R2-6R2-6L2-5L3-4L2-3R2-2R2-2L2")));
        Globals.listaSnakes.add(new Snake("Wolf","Lobo",90,-45,0,SnakeUtils.torcer2("3L2-2R2-4L2-5R2-6R2-7L2-8L2-10L2-10R2-12R2")));
        Globals.listaSnakes.add(new Snake("Cock","Gallo",90,135,0,SnakeUtils.torcer2("2R2-3L2-4L3-5L3-5R3-7R2-8L2-9L1-6R3-6L2-10L1-9R2-10R1-11R1-12R2")));
        Globals.listaSnakes.add(new Snake("Terrier","Terrier",90,-45,0,SnakeUtils.torcer2("1R2-2R2-3L2-4L2-6L2-6R2-7R2-9L2-10L2-10R2")));
        Globals.listaSnakes.add(new Snake("Hexagon","Hex\ufffdgono",45,45,0,SnakeUtils.torcer2("3R3-5L3-7R3-9L3-11R3")));
        Globals.listaSnakes.add(new Snake("Triangle","Tri\ufffdngulo",135,45,0,SnakeUtils.torcer2("4R1-5L1-8R1-9L1-12R1")));
        Globals.listaSnakes.add(new Snake("Parrot","Loro",-90,-45,0,SnakeUtils.torcer2("3R1-4L3-5L1-6L3-5R2-7L3-8L3-9L3-11L3-10L1-9R2-11R3-12R2")));
        Globals.listaSnakes.add(new Snake("Swan","Cisne",90,45,0,SnakeUtils.torcer2("2L2-3L2-3R3-4L1-5L1-4R2-6L3-7L3-6R2-5R2-7R3-10L3-9L3-9R2-10R2-8R3-8L2-11L1-12R1-12L1-11R2")));
        Globals.listaSnakes.add(new Snake("Frog","Rana",-90,0,-90,SnakeUtils.torcer2("6R3-5R1-6L2-4R3-5L2-3R3-4L2-3L3-2L1-2R1-1R3-7R1-8R1-10R1-9R3-9L2-11L3-11R3-12L3-12R1")));
        Globals.listaSnakes.add(new Snake("Propeller","H\ufffdlice",135,45,0,SnakeUtils.torcer2("3L3-4L1-4R1-5L1-7L3-8L1-8R1-11L3-9L1-12L1-12R1")));
        Globals.listaSnakes.add(new Snake("Ball","Bola",0,0,0,SnakeUtils.torcer2("1R1-2L3-2R3-3L1-3R1-4L1-4R1-5L3-5R3-12R3-12L3-11R3-11L3-10R1-10L1-9R1-9L1-8R3-8L3-7R1-6R3-6L3-7L1")));
        Globals.listaSnakes.add(new Snake("Bow","Lazo",135,45,0,SnakeUtils.torcer2("1R3-2L1-2R3-3L3-4R1-4L3-3R3-5L3-5R3-6L1-6R3-9L3-8R1-8L3-7R3-7L3-9R3-10L1-12R1-12L3-11R3-11L3-10R3")));
        Globals.listaSnakes.add(new Snake("Seal","Foca",90,45,0,SnakeUtils.torcer2("12R3-11R2-11L2-10L1-9R1-9L2-8L1-8R3-7R3-6R1-5R3-4R1-6L2-4L3-3R1-1R3-2L1-2R3-3L2")));
        Globals.listaSnakes.add(new Snake("Snowflake","Copo de Nieve",135,45,0,SnakeUtils.torcer2("1R3-2L1-2R3-3L3-3R1-4L3-4R1-5L1-5R3-6L1-6R3-7L3-7R1-8L3-8R1-9L1-9R3-10L1-10R3-12L3-11R1-11L3-12R1")));
        Globals.listaSnakes.add(new Snake("Turtle","Tortuga",90,55,50,SnakeUtils.torcer2("1R1-2L3-2R1-3L1-5L1-4R3-4L1-3R1-6R3-6L1-5R2-7L3-8L3-8R1-9L2-7R3-9R3-10L3-11R3-12L3")));
        Globals.listaSnakes.add(new Snake("Duck","Pato",-90,45,0,SnakeUtils.torcer2("1R2-3R1-4R1-6L1-8R1-7L3-6R2-9R3-9L2-11L3-12L3")));
        Globals.listaSnakes.add(new Snake("Telephone","Tel\ufffdfono",-90,135,0,SnakeUtils.torcer2("4R1-5L3-5R3-7L1-6R3-6L3-10R1-11L3-11R3-12R3-12L3")));
        Globals.listaSnakes.add(new Snake("Flying Boat","Lancha",90,145,180,SnakeUtils.torcer2("1R1-2R3-3R1-4R3-6R1-7R3-7L2-9R1-10R3-11R1-12R3")));
        Globals.listaSnakes.add(new Snake("Penguin","Ping\ufffdino",0,90,180,SnakeUtils.torcer2("2L2-2R2-3R2-4L2-5L1-6L1-5R2-6R3-7L1-9L3-8R1-8L1-7R1-9R3-11L1-10R3-10L3-11R1-12R2")));
        Globals.listaSnakes.add(new Snake("Frog 2","Rana 2",90,180,90,SnakeUtils.torcer2("1R3-2R3-2L2-3L3-3R3-4L1-4R3-5L3-5R1-6L3-6R1-8L1-7R3-7L2-8R3-9L1-10L3-10R1-9R1-11L1-11R1-12R1-12L2")));
        Globals.listaSnakes.add(new Snake("Turtle 2","Tortuga 2",0,180,0,SnakeUtils.torcer2("1R3-2L3-2R3-3L3-3R1-4L1-4R1-5R3-5L1-6R1-6L2-7L3-8L1-7R2-9R1-8R1-10L1-11R1-11L3-10R2-12L3")));
        Globals.listaSnakes.add(new Snake("Giant Cobra","Cobra Gigante",90,0,-90,SnakeUtils.torcer2("2L1-3L2-3R2-4R2-5L2-6L1-8R1-8L2-9L3-10L3-9R2-11L2-12L2")));

        Globals.listaSnakes.add(new Snake("Dog","Perro",90,-45,0,SnakeUtils.torcer2("1R2-2L1-2R3-3L1-4R3-4L3-3R2-5R3-6L3-7R3-7L1-6R2-8L1-9L1-10L2-10R2-11R2-12L2")));
        Globals.listaSnakes.add(new Snake("Cat","Gato",90,45,0,SnakeUtils.torcer2("1R3-2L1-2R3-3R1-3L2-4L1-5L1-5R1-7L1-6R3-6L2-8L3-8R1-9L1-9R1-11L3-10R3-10L1-12R1-12L3-11R3")));
        Globals.listaSnakes.add(new Snake("Ostrich","Avestruz",-90,45,0,SnakeUtils.torcer2("1R2-3L1-2R2-3R3-4L1-4R1-5L1-6L3-5R1-6R3-7L3-8L1-7R3-8R1-9L2-10L2-12R2")));
        Globals.listaSnakes.add(new Snake("Airplane","Avi\ufffdn",90,180,180,SnakeUtils.torcer2("1R2-3R1-5R2-6L2-8L2-11R1-11L2-10L2-9R2")));
        Globals.listaSnakes.add(new Snake("Desk","Mesa",0,0,0,SnakeUtils.torcer2("1R1-2L3-3R3-3L1-2R2-4L3-4R1-5R3-5L2-7L2-6L3-7R2-8R3-9L3-10R3-10L1-9R2-11L3-11R1-12R3-12L2")));
        Globals.listaSnakes.add(new Snake("Turkey","Pavo",-90,45,0,SnakeUtils.torcer2("1R2-6L1-5R2-6R3-7L1-8R3-8L3-7R2-9R3-10L3-12L1-11R3-11L1-10R2-12L1")));
        Globals.listaSnakes.add(new Snake("Bird","P\ufffdjaro",90,45,0,SnakeUtils.torcer2("1R2-2R2-3L2-5L3-5R1-6L3-7L1-6R2-7R1-8R1-9L1-10R1-10L3-9R2-11L3-11R2")));
        Globals.listaSnakes.add(new Snake("Robot","Robot",45,180,90,SnakeUtils.torcer2("2L3-3L1-3R1-4L3-4R1-5L1-5R3-6L1-6R3-8L3-7R1-7L2-9L3-8R1-10R3-10L1-9R3-11L3-12L1")));
        Globals.listaSnakes.add(new Snake("Giraffe","Jirafa",90,45,0,SnakeUtils.torcer2("2R1-3L3-3R1-4R3-5L3-4L2-6L3-6R3-8R1-8L3-7R1-7L2-12R2")));
        Globals.listaSnakes.add(new Snake("Rocket","Cohete",45,0,90,SnakeUtils.torcer2("1R2-3L1-4L3-6R1-7R3-7L2-10L1-11L3-12R2")));
        Globals.listaSnakes.add(new Snake("Cross","Cruz",90,-45,0,SnakeUtils.torcer2("2L2-3L2-3R2-4R2-6R2-7L2-9L2-10L2-11R2-10R2-12R2")));
        Globals.listaSnakes.add(new Snake("Three Peaks","Tres picos",0,0,-135,SnakeUtils.torcer2("6R1-6L3-5R2-5L3-4R2-4L1-1R1-3L3-3R2-7L2-7R3-8L1-8R2-9L1-9R2-10L3-12R3-11L1-10R2")));
        Globals.listaSnakes.add(new Snake("Cobra","Cobra",90,0,-90,SnakeUtils.torcer2("2L3-2R3-3L1-3R1-4L1-5L3-4R1-5R3-6L3-7L1-6R3-7R3-8L1-9L1-9R1-11L2-12R1")));

        // indexSnake starts at 0, so the first entry of the list is shown first.
        loadSnake(Globals.listaSnakes.get(indexSnake));

        // Inicializamos el SDK de AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Se pide y muestra el banner
        AdView myAdView = (AdView) findViewById(R.id.adView); 
        // A banner is requested once each time the activity is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        myAdView.loadAd(adRequest); 	
    }

    // The GL thread stops drawing while the activity is paused and starts again when it resumes.
    @Override
    protected void onPause() {
        super.onPause();
        GLSurfaceView surfaceview = (GLSurfaceView)findViewById(R.id.surfaceview);
        surfaceview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GLSurfaceView surfaceview = (GLSurfaceView)findViewById(R.id.surfaceview);
        surfaceview.onResume();
    }

    /**
     * The surface has its measured size only after layout, so the arc-ball bounds are set here,
     * and set again on every focus change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GLSurfaceView surfaceview = (GLSurfaceView)findViewById(R.id.surfaceview);
        arcBall.setBounds(surfaceview.getWidth(), surfaceview.getHeight());
    }

    /**
     * Puts the shape's name on screen, centres and orients the view for it, and gives its state to
     * the renderer; any drag rotation left from the previous shape is dropped.
     */
    private void loadSnake(Snake snake) {
        // A device language of "es" shows the Spanish name; any other language shows the English
        // one.
        String idioma = Locale.getDefault().getLanguage();
        if (idioma.equals("es")) txtName.setText(snake.nombre_es);
        else txtName.setText(snake.nombre);

        SnakeBounds bounds = new SnakeBounds();	// Create some snake bounds
        bounds.snake = snake.estado;		// Copy over current snake
        bounds.calculate();					// Calculate the snake bounds

        // The centre of the shape's bounds becomes the view offset, so shapes of different extent
        // all sit around the same point.
        Globals.snake_offset_x = bounds.center_x;
        Globals.snake_offset_y = bounds.center_y;
        Globals.snake_offset_z = bounds.center_z;
        // Drag-based rotation goes back to zero for each shape.
        Globals.snake_rotate_x = 0.0f;
        Globals.snake_rotate_y = 0.0f;

        // The shape's own angles replace whatever the developer bars last set; the bars' thumbs
        // are not moved to match.
        Globals.rotacion_x = snake.rot_x;
        Globals.rotacion_y = snake.rot_y;
        Globals.rotacion_z = snake.rot_z;


        // Only ThisRot is reset; LastRot keeps its old value until the next ACTION_DOWN copies
        // ThisRot into it, so the next drag starts from identity.
        Globals.ThisRot.setIdentity();

        // The renderer receives the same state object that the bounds were computed from.
        snakeRenderer.snake = snake.estado;
    }

}
