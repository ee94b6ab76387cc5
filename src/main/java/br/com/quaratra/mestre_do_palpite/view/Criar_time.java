/*
 * Registers a team for the signed-in user. The create button runs criar(), which checks the typed
 * name and builds a Usuario with it plus the name and e-mail kept in the default shared
 * preferences. It then posts the user through Retrofit. Only a true reply opens MainActivity and
 * closes this screen; any other outcome shows a toast and leaves the form open.
 */
package br.com.quaratra.mestre_do_palpite.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import br.com.quaratra.mestre_do_palpite.MainActivity;
import br.com.quaratra.mestre_do_palpite.R;
import br.com.quaratra.mestre_do_palpite.controle.UserService;
import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.modelo.Usuario;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Criar_time extends AppCompatActivity {

    private EditText nome_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_criar_time);

        nome_time = (EditText) findViewById(R.id.nome_time);
        findViewById(R.id.botao_criar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                criar();
            }
        });
    }

    private void criar() {
        // Only an empty field is refused here, and nothing is sent; a name made only of spaces is
        // not empty and goes through.
        if (nome_time.getText().toString().isEmpty()) {
            Toast.makeText(this, "Digite o nome do seu time!", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(this);
        // Arguments follow Usuario's order of id, name, e-mail, photo, team, points and two flags.
        // The id sent is 0, and a preference not yet stored gives an empty string.
        Usuario usuario = new Usuario(0, preferencias.getString("nome_s", ""), preferencias.getString("email_s", ""), "",
                nome_time.getText().toString(), 0, false, false);

        String URL = "http://" + controle_ip.IP_MAQUINA + ":8080/MestreDoPalpite/webresources/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        UserService service = retrofit.create(UserService.class);
        Call<Boolean> inserir = service.inserirUser(usuario);

        // enqueue sends the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the toasts and startActivity below run on the UI
        // thread.
        inserir.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful() && response.body()) {
                    Toast.makeText(Criar_time.this, "Time criado com Sucesso!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Criar_time.this, MainActivity.class));
                    finish();
                } else if (response.isSuccessful()) {
                    Toast.makeText(Criar_time.this, "Erro ao realizar o Cadastro!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Criar_time.this, "Erro de Comunicação com o Servidor!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Reached when no HTTP reply arrives or it can't be read, for example when nothing
                // listens on port 8080; the exception's message goes on a second line of the
                // toast.
                Toast.makeText(Criar_time.this, "falha ao conectar ao servidor \n" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
