/*
 * Builds the ranking screen: it inflates the layout and sets up a vertical RecyclerView. It then
 * fetches every user as a JSON array from the server's usuarios endpoint, copies each parsed
 * Usuario into a new list and hands that list to ClassificacaoAdapter.
 */
package br.com.quaratra.mestre_do_palpite.fragment_jogos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.quaratra.mestre_do_palpite.R;
import br.com.quaratra.mestre_do_palpite.adapter.ClassificacaoAdapter;
import br.com.quaratra.mestre_do_palpite.controle.AcessoRest;
import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.modelo.Usuario;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class classificacao_fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_classificacao, container, false);

        try {
            AcessoRest ar = new AcessoRest();

            mRecyclerView = (RecyclerView) v.findViewById(R.id.lista_rv2);
            // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's item
            // count changes.
            mRecyclerView.setHasFixedSize(true);

            mLayoutManager = new LinearLayoutManager(v.getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            //criando lista com o conteúdo a ser manipulado na lista
            String resultado = ar.chamadaGet("http://"+controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/user/usuarios");
            Gson g = new Gson();
            // Gson maps the JSON array to Usuario[]; an empty array yields an empty list, while a
            // null or malformed response ends in an exception caught below.
            Usuario[] itens = g.fromJson(resultado, Usuario[].class);
            List<Usuario> usuarios = new ArrayList<>();
                for (int i = 0; i < itens.length; i++) {
                    // Each copy passes the fixed value 1 as the first constructor argument and
                    // fills the remaining arguments from the parsed item's getters, in the
                    // constructor's order.
                    usuarios.add(new Usuario(1, itens[i].getNome(), itens[i].getEmail(), itens[i].getFoto(), itens[i].getTime(), itens[i].getPontos(), itens[i].isAdm(), itens[i].isPago()));

                }

            ClassificacaoAdapter adapter = new ClassificacaoAdapter(usuarios,v.getContext());
            mRecyclerView.setAdapter(adapter);

        }catch (Exception ex){}
        // Any failure in the block is ignored, so the layout is still returned, just with no
        // adapter attached.
        return v;
    }
}
