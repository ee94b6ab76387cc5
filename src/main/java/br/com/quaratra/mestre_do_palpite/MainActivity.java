/*
 * Hosts the main screen: a ViewPager of fragments tied to a TabLayout, a toolbar with a navigation
 * drawer, and a Google sign-in session. onCreate builds the views through inicio and creates a
 * GoogleApiClient that asks for the email. onStart then tries a silent sign-in, and
 * handleSignInResult looks that email up on the REST server. A match stores the user id in the
 * static ID_USER and under "id" in default SharedPreferences; otherwise the user is sent to
 * Criar_time or LoginActivity. Drawer and menu items switch tabs, open MeusPalpites, sign out
 * through logOut or finish the activity.
 */
package br.com.quaratra.mestre_do_palpite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.quaratra.mestre_do_palpite.controle.AcessoRest;
import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.fragment_jogos.MyFragmentPagerAdapter;
import br.com.quaratra.mestre_do_palpite.modelo.Usuario;
import br.com.quaratra.mestre_do_palpite.view.Criar_time;
import br.com.quaratra.mestre_do_palpite.view.LoginActivity;
import br.com.quaratra.mestre_do_palpite.view.MeusPalpites;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        GoogleApiClient.OnConnectionFailedListener
{

    /**
     * Static so other classes can read it as MainActivity.ID_USER; it stays 0 until
     * handleSignInResult finds a user whose email matches, and it is shared by every instance in
     * the process.
     */
    public static int ID_USER = 0;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Built in onCreate; onStart, logOut and revoke all use it, so none of them may run before
     * onCreate.
     */
    private GoogleApiClient googleApiClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telas_jogos);
        // Must come after setContentView, because inicio looks up views that only exist once
        // activity_telas_jogos is inflated.
        inicio();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default behaviour run and leave the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The settings item does not open a settings screen here; it closes the activity.
        if (id == R.id.action_settings) {
            finish();

        }else if (id == R.id.action_logout) {
            // logOut does not use its View argument, so viewPager only fills the parameter.
            logOut(viewPager);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

         // Both calls are needed: setScrollPosition moves the tab indicator and setCurrentItem
         // moves the pager, keeping the two in step.
         if (id == R.id.nav_jogos) {
            tabLayout.setScrollPosition(0, 0f, true); // 0 if you need first, 1 if you need second.
            viewPager.setCurrentItem(0);

        } else if (id == R.id.nav_classificação) {
            tabLayout.setScrollPosition(1, 0f, true); // 0 if you need first, 1 if you need second.
            viewPager.setCurrentItem(1);

        } else if (id == R.id.nav_palpites) {
             Intent i = new Intent(this, MeusPalpites.class);
             startActivity(i);

         }
        else if (id == R.id.nav_logout) {
            logOut(viewPager);

        } else if (id == R.id.nav_sair) {
            finish();

        }

        // The drawer is closed for every item, including after finish() or after starting
        // MeusPalpites; returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void inicio(){
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this));


        // Give the TabLayout the ViewPager
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The button is hidden, so its Snackbar listener is not reachable from the screen.
        fab.setVisibility(View.INVISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // setSupportActionBar must run first, since the toggle draws its drawer icon on this
        // toolbar.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item clicks are routed to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, so returning to the activity repeats the server lookup. If
        // cached credentials are valid the result is ready at once; otherwise it arrives later in
        // the callback. Both paths end in handleSignInResult.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {

            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {

            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult googleSignInResult) {

                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    /**
     * Only a successful sign-in reaches the server lookup; a failed one goes straight to
     * goLogInScreen.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {

            AcessoRest ar = new AcessoRest();
            GoogleSignInAccount account = result.getSignInAccount();

            Log.i("erro",""+account.getEmail().toString());

            // chamadaGet hands back the response body as a String, and the email is appended to
            // the path user/login/.
            String resultado = ar.chamadaGet("http://"+ controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/user/login/"+account.getEmail());

            Gson g = new Gson();

            // The server reply is read as a JSON array of Usuario. A null reply gives a null
            // array, and itens.length below then throws inside the try.
            Usuario[]itens = g.fromJson(resultado,Usuario[].class);

            try {
                // An empty array means no account exists for this email, so the user is sent to
                // Criar_time.
                if(itens.length>0) {

                    // Only the first element is checked. On a match its id is saved both in
                    // preferences under "id" and in ID_USER.
                    if (itens[0].getEmail().equals(account.getEmail().toString())) {//Usuario existe pelo email

                        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(this);
                        preferencias.edit().putInt("id", itens[0].getId_usuario()).apply();
                        ID_USER = itens[0].getId_usuario();
                    }
                    else{
                        Intent i = new Intent(this, Criar_time.class);
                        startActivity(i);
                        finish();
                    }
                }
                else{
                    Intent i = new Intent(this, Criar_time.class);
                    startActivity(i);
                    finish();
                }
            }catch (Exception e){
                // Any exception here, such as a null array or an item with a null email, sends the
                // user back to LoginActivity with a long toast.
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
                finish();
                Toast.makeText(this, "Não foi possível completar seu login, por favor entre em contato com os desenvolvedores do aplicativo.", Toast.LENGTH_LONG).show();
                Log.i("Erro",""+e.getMessage());
            }

            // finish() does not return from this method, so the drawer header and the preferences
            // below are still written on every successful sign-in, whichever branch ran above.
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            View hView =  navigationView.getHeaderView(0);
            TextView nav_user = (TextView)hView.findViewById(R.id.nomeLogin_menu);
            nav_user.setText(account.getDisplayName());
            TextView nav_email = (TextView)hView.findViewById(R.id.emailLogin_menu);
            nav_email.setText(account.getEmail());

            if(account.getPhotoUrl()!= null) {
                ImageView nav_image = (ImageView) hView.findViewById(R.id.imageUser_menu);

                Glide.with(this).load(account.getPhotoUrl()).into(nav_image);
            }

            // The display name and email are saved under the keys nome_s and email_s.
            SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(this);
            preferencias.edit().putString("nome_s",account.getDisplayName().toString())
                    .putString("email_s",account.getEmail().toString()).apply();
        }

        else {
            goLogInScreen();

        }
    }

    /**
     * Used after a failed silent sign-in and after a successful sign-out or revoke.
     */
    private void goLogInScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so Back from the login
        // screen cannot return to this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
    /**
     * Sign-out is asynchronous. Only a successful status moves to the login screen; on failure a
     * short toast is shown and the user stays on this screen.
     */
    public void logOut(View view) {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if(status.isSuccess()){

                            goLogInScreen();
                        }else{

                            Toast.makeText(getApplicationContext(), "Erro na sessão",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Unlike logOut, revokeAccess also withdraws the access the app was granted, so the next
     * Google sign-in asks for consent again; the result is handled the same way.
     */
    public void revoke(View view) {
        Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (status.isSuccess()){

                            goLogInScreen();
                        }else{

                            Toast.makeText(getApplicationContext(), "Erro revoke", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void compartilhar(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, "Baixe o app Mestre do Palpite e faça suas apostas nos jogos de futebol do brasil e do mundo \n "+"https://play.google.com/store/apps/details?id=com.example.app");
        startActivity(Intent.createChooser(share, getTitle()));
    }
}
