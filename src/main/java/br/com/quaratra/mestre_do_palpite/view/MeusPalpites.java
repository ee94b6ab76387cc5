/*
 * Lists the signed-in user's guesses. It reads the user id saved under "id" in the default
 * preferences, fetches that user's guesses from the server as JSON, and has Gson parse them into
 * Palpite objects. Each guess then becomes one text line in a simple list.
 */
package br.com.quaratra.mestre_do_palpite.view;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.quaratra.mestre_do_palpite.R;
import br.com.quaratra.mestre_do_palpite.controle.AcessoRest;
import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.modelo.Palpite;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MeusPalpites extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meus_palpites);

        // With no "id" saved, this gives 0, and the request asks for user 0's guesses.
        int id = PreferenceManager.getDefaultSharedPreferences(this).getInt("id", 0);

        AcessoRest ar = new AcessoRest();
        String resultado = ar.chamadaGet("http://"+ controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/user/meusPalpite/"+id);
        Gson g = new Gson();
        // Gson gives null for empty input, which is why the loop below is guarded and the list
        // then stays empty.
        Palpite[] itens = g.fromJson(resultado, Palpite[].class);

        List<String> linhas = new ArrayList<>();
        if (itens != null) {
            for (int i = 0; i < itens.length; i++) {
                // For example, {"jogo_id":3,"r1":2,"r2":1} becomes "Jogo 3: 2 X 1".
                linhas.add("Jogo " + itens[i].getJogo_id() + ": " + itens[i].getR1() + " X " + itens[i].getR2());
            }
        }

        ListView lista = (ListView) findViewById(R.id.lista_palpites);
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, linhas));
    }
}
