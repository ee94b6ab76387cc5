package br.com.quaratra.mestre_do_palpite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.servidor.ServidorRest;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Base dos testes: o servidor substituto em 127.0.0.1 com os dados de cada teste, a conta Google do aparelho
@RunWith(RobolectricTestRunner.class)
public abstract class TesteApp {
    /**
     * Unquoted keys and single quotes parse because Gson reads leniently. Round 7 is open until
     * 2099, and game 1 is the coringa. Ana (user 1, 10 points) guessed 2 X 1 on game 2, and Beto
     * (user 2, 25 points) guessed 0 X 3.
     */
    protected static final String DADOS = "{rodadas:[{id_rodada:7,data_final:'31/12/2099',hora_final:'18:00'}],jogos:["
            + "{id_jogos:1,rodada_id:7,a:'Grêmio',b:'Inter',info:'Domingo 16h',coringa:true},"
            + "{id_jogos:2,rodada_id:7,a:'Santos',b:'Palmeiras',info:'Sábado 19h'}],"
            + "usuarios:[{id_usuario:1,nome:'Ana',email:'ana@mestre.com',foto:'',time:'Tricolor FC',pontos:10},"
            + "{id_usuario:2,nome:'Beto',email:'beto@mestre.com',time:'Colorado EC',pontos:25}],"
            + "palpites:[{id_palpite:4,user_id:1,jogo_id:2,r1:2,r2:1},{id_palpite:5,user_id:2,jogo_id:2,r1:0,r2:3}]}";

    /**
     * Null until iniciar runs; tests that never call it run with no server.
     */
    protected ServidorRest servidor;

    @Before
    public void apontarParaEstaMaquina() {
        controle_ip.IP_MAQUINA = "127.0.0.1";
    }

    protected void iniciar(String dados) throws Exception {
        // ServidorRest binds the fixed port 8080, so a second call needs parar first.
        servidor = new ServidorRest(dados);
    }

    @After
    public void parar() {
        if (servidor != null) servidor.parar();
    }

    protected static void entrarComo(String nome, String email) {
        // A null e-mail means no account, whatever the name.
        GoogleSignInApi.entrar(email == null ? null : new GoogleSignInAccount(nome, email));
    }

    protected static MainActivity abrirComo(String nome, String email) {
        entrarComo(nome, email);
        // setup() runs the activity through create, start and resume, so what MainActivity does on
        // start is done before this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static void menuLateral(MainActivity activity, int id) {
        NavigationView menu = (NavigationView) activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(menu.getMenu().findItem(id));
    }

    protected static String proximaTela(Activity activity) {
        // getNextStartedActivity gives null if nothing was started, and this line then throws a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String texto(Activity activity, int id) {
        return texto(activity.getWindow().getDecorView(), id);
    }

    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    // as respostas do Retrofit chegam na thread principal
    protected static String esperarToast() throws InterruptedException {
        // Waits at most 200 rounds of 25 ms, about 5 seconds, and idle runs the main-thread tasks
        // queued so far. A toast left from earlier ends the wait at once, which is why tests reset
        // ShadowToast first.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
