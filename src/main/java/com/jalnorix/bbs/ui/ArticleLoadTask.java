/*
 * Fetches an article as JSON off the main thread and renders it in the activity's WebView.
 * onPreExecute hides the WebView and shows the loading view with the title. doInBackground
 * downloads the bytes with HttpLoader. onPostExecute parses them into an HtmlPage, copies the
 * share fields into the activity, wraps the HTML in a page that links the local CSS and scripts,
 * and loads that page.
 */
package com.jalnorix.bbs.ui;

import android.os.AsyncTask;
import android.view.View;

import com.jalnorix.bbs.db.entity.HtmlPage;
import com.jalnorix.lib.net.HttpLoader;

class ArticleLoadTask extends AsyncTask<Void, Void, byte[]>{

    final ArticleActivity activity;

    ArticleLoadTask(ArticleActivity activity)
    {
        this.activity=activity;
    }
    protected void showArticle(byte[] data)
    {
        // This fallback text is the body shown when the download returns null.
        String body="网络不给力，请稍候再试！";
        String base_url=null;
        if(data!=null)
        {
            // Decodes the bytes with the platform default charset.
            String json=new String(data);
            System.out.println("js="+json);
            com.google.gson.Gson gson=new com.google.gson.Gson();
            HtmlPage news= null;
            try {

                news = gson.fromJson(json,HtmlPage.class);
                // An empty body or a JSON null gives no page: the message above stays.
                if (news != null) {
                    body=news.html;
                    base_url=news.baseUrl;
                    activity.shareInfo.Title=news.title;
                    activity.shareInfo.Text=news.sharetext;
                    activity.shareInfo.Icon=news.shareimg;
                    activity.shareInfo.Image=news.shareimg;
                    // The share URL is the page's base URL, not the request URL.
                    activity.shareInfo.Url=news.baseUrl;
                }

            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
                // For malformed JSON, the parser's error message is shown as the page body.
                body=e.getMessage();
            }

        }

        // These asset paths resolve from the app's assets whatever base URL the page is given.
        String html="<html><head>";
        html +="<link href=\"file:///android_asset/assets/app.css\" rel=\"stylesheet\">";
        html +="<script src=\"file:///android_asset/assets/jquery-2.1.0.min.js\"></script>";
        html +="<script src=\"file:///android_asset/assets/jquery.lazyload.min.js\"></script>";
        html +="<script src=\"file:///android_asset/assets/app.js\"></script>";
        html +="</head><body>";
        html +=body;
        html +="</body></html>";

        // base_url stays null when the download or parse fails, so relative links in the body then
        // have no page origin to resolve against.
        activity.webView.loadDataWithBaseURL(base_url, html, "text/html", "utf-8", null);
    }

    protected byte[] fetchArticle(Void... params)
    {
        // Spaces in the URL become hyphens, so "a b c" is requested as "a-b-c".
        activity.loader = new HttpLoader(activity.context, activity.url.replace(" ", "-"), null);
        return activity.loader.load();
    }

    @Override
    protected byte[] doInBackground(Void... params) {
        return fetchArticle(params);
    }

    @Override
    protected void onPostExecute(byte[] result) {
        showArticle(result);

    }

    @Override
    protected void onPreExecute() {
        activity.webView.setVisibility(View.GONE);
        activity.loadView.setVisibility(View.VISIBLE);
        activity.loadText.setText(activity.title);
    }

}
