/*
 * Sends HTTP requests and returns the response body as text. ExemploPost posts a JSON string over
 * HttpURLConnection and wraps any IOException in MinhaException. chamadaGet issues a GET through
 * the Apache client with 10-second timeouts and returns an empty string instead of throwing when
 * the call fails.
 */
package br.com.quaratra.mestre_do_palpite.controle;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class AcessoRest {

	/**
	 * Milliseconds, used by chamadaGet as both the connect and the read timeout.
	 */
	private int TIMEOUT_MILLISEC = 10000;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public String ExemploPost(String urlStr, String json) throws MinhaException 
	{
		try 
		{
			URL url = new URL(urlStr);
			HttpURLConnection request = (HttpURLConnection) url.openConnection();
			try 
			{
				request.setDoOutput(true);
				request.setDoInput(true);
				request.setRequestProperty("Content-Type", "application/json");
				request.setRequestMethod("POST");

				request.connect();

				// The body is written after connect, and the stream is closed before the reply is
				// read.
				try (OutputStream os = request.getOutputStream()) 
				{
					os.write(json.getBytes("UTF-8"));
				}

				return readResponse(request);
			} 
			finally 
			{
				// Runs whether reading succeeded or threw, so the connection is always released.
				request.disconnect();
			}
		} 
		catch (IOException e) 
		{
			throw new MinhaException(e);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private String readResponse(HttpURLConnection request) throws IOException 
	{
		ByteArrayOutputStream os;
		try (InputStream is = request.getInputStream()) 
		{
			os = new ByteArrayOutputStream();
			int b;
			while ((b = is.read()) != -1) 
			{
				os.write(b);
			}
		}
		// Decodes with the platform default charset, not the UTF-8 used for the request body.
		return new String(os.toByteArray());
	}

	public static class MinhaException extends Exception 
	{
		private static final long serialVersionUID = 1L;

		public MinhaException(Throwable cause) 
		{
			super(cause);
		}
	}

    // metodo get recebe o endereco do servico rest
    public String chamadaGet(String url){
        // libs apache
        HttpClient httpclient = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), TIMEOUT_MILLISEC);
        HttpConnectionParams.setSoTimeout(httpclient.getParams(), TIMEOUT_MILLISEC);
        HttpGet chamadaget = new HttpGet(url);
        String retorno = "";
        try {
            // permitir acesso a rede na thread principal
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            // Allows all operations on the calling thread, so the request also runs when called
            // from the main thread, as the adapter does during binding.
            StrictMode.setThreadPolicy(policy);
        ResponseHandler <String> handler = new BasicResponseHandler();
        // BasicResponseHandler throws for status codes of 300 and above; that and any other
        // failure is logged below, and retorno stays empty.
        retorno  = httpclient.execute(chamadaget, handler);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Throwable e){
            Log.i("erro", e.toString());
        }

        return retorno;
    }
}
