/*
 * Shows the welcome layout for 3000 ms, then starts Menu and finishes itself. onDestroy removes
 * the pending runnable so that a destroyed splash screen does not open Menu.
 */
package lannolio.cl2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class Bienvenido extends Activity {

    private Handler handler;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.bienvenido);
        
        handler = new Handler();
        handler.postDelayed(new Runnable(){
        public void run(){
                //ejecutar Menu
                Intent i = new Intent(Bienvenido.this, Menu.class);
                startActivity(i);
                // Finishing here takes the splash screen off the back stack, so Back from Menu
                // doesn't return to it.
                finish();
            }
        }, 3000);

	}

    @Override
	protected void onDestroy() {
        super.onDestroy();
        // al salir o rotar durante la portada, Menu no se abre desde esta instancia
        handler.removeCallbacksAndMessages(null);
	}
}
