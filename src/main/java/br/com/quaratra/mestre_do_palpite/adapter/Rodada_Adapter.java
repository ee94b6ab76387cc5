/*
 * Shows a list of Jogo as rows of the jogo layout, where the user types a two-number score guess
 * and saves it. Each bind resets the row, fetches the user's guesses from the REST server and, if
 * one matches the game, fills both scores and sets the button text to "Editar". The ViewHolder's
 * click handler uses that text as its mode: "Editar" first looks up the existing palpite id and
 * sends an update through PalpiteService.atualizarPalpite, while any other text sends a new guess
 * through inserirPalpite. A successful save in either mode sets "Editar". Binding and inserting
 * take the user id from "id" in default SharedPreferences, and updating takes it from
 * MainActivity.ID_USER.
 */
package br.com.quaratra.mestre_do_palpite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.quaratra.mestre_do_palpite.MainActivity;
import br.com.quaratra.mestre_do_palpite.R;
import br.com.quaratra.mestre_do_palpite.controle.AcessoRest;
import br.com.quaratra.mestre_do_palpite.controle.PalpiteService;
import br.com.quaratra.mestre_do_palpite.controle.controle_ip;
import br.com.quaratra.mestre_do_palpite.modelo.Jogo;
import br.com.quaratra.mestre_do_palpite.modelo.Palpite;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Rodada_Adapter extends RecyclerView.Adapter<Rodada_Adapter.ViewHolder>
{

    List<Jogo> mJogoList;
    Context mContext;


    /**
     * Keeps a reference to the given list; the context is used for Picasso and toasts.
     */
    public Rodada_Adapter(List<Jogo> l, Context c) {
        mContext = c;
        mJogoList = l;
    }

    public Rodada_Adapter() {

    }



    @Override
    public Rodada_Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.jogo, viewGroup, false);
        return new Rodada_Adapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Rodada_Adapter.ViewHolder holder, final int i) {
        final Jogo jogo = mJogoList.get(i);

        holder.time1.setText(jogo.getA());
        holder.time2.setText(jogo.getB());
        // The game id is stored on the holder because onClick has no position and needs to know
        // which game to send; it is overwritten each time the holder is rebound.
        holder.id_jogo = jogo.getId_jogos();
        Picasso.with(mContext)
                .load(jogo.getFoto_a())
                .into(holder.imgCasa);
        Picasso.with(mContext)
                .load(jogo.getFoto_b())
                .into(holder.imgVisitante);



        // The coringa flag only changes the points text appended to the game info: 5 and 2 instead
        // of 3 and 1.
        if(jogo.isCoringa()){
            holder.infor.setText(jogo.getInfo().toString()+" (cravada 5pt, vitoria 2pt)");
        }else{
            holder.infor.setText(jogo.getInfo().toString()+" (cravada 3pt, vitoria 1pt)");
        }




        // The row is reset before the lookup, so a recycled holder does not keep the previous
        // game's scores or its "Editar" mode. If no guess matches, the row stays empty with "X".
        holder.palpite1.setText("");
        holder.palpite2.setText("");
        holder.vs.setText("X");
        try {
            AcessoRest ar = new AcessoRest();

            // holder.id is the user id read from preferences when the holder was created, and it
            // is appended to user/meusPalpite/.
            String resultado = ar.chamadaGet("http://"+ controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/user/meusPalpite/"+holder.id);
            Gson g = new Gson();

            Palpite[]itens = g.fromJson(resultado,Palpite[].class);

            // The loop does not stop at the first match, so if several guesses share this game id,
            // the last one is shown.
            for(int ii=0;ii<itens.length;ii++){

                if(itens[ii].getJogo_id()==jogo.getId_jogos()){
                    holder.palpite1.setText(String.valueOf(itens[ii].getR1()));
                    holder.palpite2.setText(String.valueOf(itens[ii].getR2()));
                    holder.vs.setText("Editar");
                }
            }
        }catch (Exception e){
            // Any failure, including a null reply that makes itens.length throw, shows a short
            // "Erro" toast and leaves the row in its reset state.
            Toast.makeText(mContext, "Erro", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return mJogoList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        protected ImageView imgCasa;
        protected ImageView imgVisitante;
        protected EditText palpite1;
        protected EditText palpite2;
        protected TextView time1;
        protected TextView time2;
        protected TextView infor;
        /**
         * Set in onBindViewHolder and read in onClick to fill jogo_id.
         */
        protected int id_jogo;
        protected TextView vs;
        /**
         * The user id is read once when the holder is made, with 0 when the key "id" is absent, so
         * a later change to the preference only reaches newly created holders.
         */
        protected int id;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgCasa = (ImageView) itemView.findViewById(R.id.img_home);
            imgVisitante = (ImageView) itemView.findViewById(R.id.img_visitant);
            palpite1 = (EditText) itemView.findViewById(R.id.palpite1);
            palpite2 = (EditText) itemView.findViewById(R.id.palpite2);
            time1 = (TextView) itemView.findViewById(R.id.time_home);
            time2 = (TextView) itemView.findViewById(R.id.time_visitante);
            infor = (TextView) itemView.findViewById(R.id.infor_jogo);
            vs = (TextView) itemView.findViewById(R.id.vsbt);

            SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            id = preferencias.getInt("id", 0);
        }

        @Override
        public void onClick(final View v) {
            // The button text is the mode flag. It reads "Editar" after the bind found a guess or
            // after a successful save; otherwise a new guess is inserted.
            if(vs.getText().equals("Editar")){
                // Both score fields are required; if either is empty, a toast is shown and nothing
                // is sent.
                if (palpite1.getText().toString().isEmpty() || palpite2.getText().toString().isEmpty()) {
                    Toast.makeText(v.getContext(), "Digite o placar para este jogo!", Toast.LENGTH_SHORT).show();

                }else{
                    AcessoRest ar = new AcessoRest();
                    // In update mode the user id comes from MainActivity.ID_USER rather than from
                    // the holder's preference value.
                    String resultado = ar.chamadaGet("http://"+ controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/user/meusPalpite/"+MainActivity.ID_USER);
                    Gson g = new Gson();
                    Palpite[]itens = g.fromJson(resultado,Palpite[].class);
                    // A null array means the reply could not be read, so the update is abandoned
                    // with a toast.
                    if (itens == null) {
                        Toast.makeText(v.getContext(), "Erro de Comunicação com o Servidor!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // id_pal stays 0 when no guess matches both this user and this game; otherwise
                    // the last matching guess's id is used.
                    int id_pal =0;

                    for(int i=0;i<itens.length;i++){
                        if(itens[i].getUser_id()==MainActivity.ID_USER && itens[i].getJogo_id()==id_jogo){
                            id_pal = itens[i].getId_palpite();
                        }
                    }

                    Palpite palpite = new Palpite();
                    palpite.setId_palpite(id_pal);
                    palpite.setUser_id(MainActivity.ID_USER);
                    palpite.setJogo_id(id_jogo);
                    palpite.setR1(Integer.parseInt(palpite1.getText().toString()));
                    palpite.setR2(Integer.parseInt(palpite2.getText().toString()));
                    palpite.setCorrigido(false);


                    // Retrofit is built anew on every click. The base URL ends in "/" because
                    // Retrofit rejects a base URL without a trailing slash.
                    String URL = "http://"+controle_ip.IP_MAQUINA+":8080/MestreDoPalpite/webresources/";
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    PalpiteService service = retrofit.create(PalpiteService.class);
                    Call<Boolean> atualizar = service.atualizarPalpite(palpite);

                    // enqueue sends the request off the main thread, and on Android its callbacks
                    // run on the main thread, which lets them show toasts and change the button
                    // text.
                    atualizar.enqueue(new Callback<Boolean>() {
                        @Override
                        public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                            // A non-2xx response counts as a server communication error. A 2xx
                            // response with false in the body means the server refused the save.
                            if (response.isSuccessful()) {
                                boolean resultado = response.body();
                                if (resultado) {
                                    Toast t = Toast.makeText(v.getContext(),
                                            "Palpite atualizado com Sucesso!",
                                            Toast.LENGTH_LONG);
                                    t.show();
                                    vs.setText("Editar");


                                } else {
                                    Toast t = Toast.makeText(v.getContext(),
                                            "Erro ao realizar o Cadastro!",
                                            Toast.LENGTH_LONG);
                                    t.show();
                                }
                            } else {
                                Toast t3 = Toast.makeText(v.getContext(),
                                        "Erro de Comunicação com o Servidor!",
                                        Toast.LENGTH_SHORT);
                                t3.show();
                            }

                        }

                        @Override
                        public void onFailure(Call<Boolean> call, Throwable t) {
                            Toast t4 = Toast.makeText(v.getContext(),
                                    "falha ao conectar ao servidor \n" + t.getMessage().toString(),
                                    Toast.LENGTH_SHORT);
                            t4.show();
                            Log.i("app", t.getMessage().toString());

                        }
                    });
                }

            }else {


                if (palpite1.getText().toString().isEmpty() || palpite2.getText().toString().isEmpty()) {
                    Toast.makeText(v.getContext(), "Digite o placar para este jogo!", Toast.LENGTH_SHORT).show();

                } else {

                    // In insert mode no palpite id is set, and the user id is the holder's id from
                    // preferences.
                    Palpite palpite = new Palpite();
                    palpite.setUser_id(id);
                    palpite.setJogo_id(id_jogo);
                    palpite.setR1(Integer.parseInt(palpite1.getText().toString()));
                    palpite.setR2(Integer.parseInt(palpite2.getText().toString()));
                    palpite.setCorrigido(false);


                    String URL = "http://" + controle_ip.IP_MAQUINA + ":8080/MestreDoPalpite/webresources/";
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    PalpiteService service = retrofit.create(PalpiteService.class);
                    Call<Boolean> inserir = service.inserirPalpite(palpite);

                    inserir.enqueue(new Callback<Boolean>() {
                        @Override
                        public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                            if (response.isSuccessful()) {
                                boolean resultado = response.body();
                                if (resultado) {
                                    Toast t = Toast.makeText(v.getContext(),
                                            "Palpite salvo com Sucesso!",
                                            Toast.LENGTH_LONG);
                                    t.show();

                                    // After a successful insert the row switches to "Editar", so
                                    // the next click updates this guess instead of inserting
                                    // another.
                                    vs.setText("Editar");

                                } else {
                                    Toast t = Toast.makeText(v.getContext(),
                                            "Erro ao realizar o Cadastro!",
                                            Toast.LENGTH_LONG);
                                    t.show();
                                }
                            } else {
                                Toast t3 = Toast.makeText(v.getContext(),
                                        "Erro de Comunicação com o Servidor!",
                                        Toast.LENGTH_SHORT);
                                t3.show();
                            }

                        }

                        @Override
                        public void onFailure(Call<Boolean> call, Throwable t) {
                            Toast t4 = Toast.makeText(v.getContext(),
                                    "falha ao conectar ao servidor \n" + t.getMessage().toString(),
                                    Toast.LENGTH_SHORT);
                            t4.show();
                            Log.i("app", t.getMessage().toString());

                        }
                    });
                }
            }
        }
    }

}
