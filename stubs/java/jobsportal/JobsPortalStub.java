/*
 * Stand-in for the job portal's web service (JobsFunctions.asmx and its images), which can't be
 * had here. It answers every method that the app calls from stubs/jobsportal.json, computing each
 * answer from the request's parameters, on port 80 of this machine; stubs/hosts points the
 * portal's host names at it.
 */
package jobsportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JobsPortalStub {
    /** Jobs in one page of the Row and RowNumber methods. */
    static final int PAGE_SIZE = 10;
    static final Path DIR = Paths.get("stubs");

    final JsonObject data;
    final HttpServer server;

    public JobsPortalStub() throws IOException {
        try (Reader reader = Files.newBufferedReader(DIR.resolve("jobsportal.json"))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::handle);
    }

    public JobsPortalStub start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        if (path.toLowerCase().startsWith("/api/jobs/jobsfunctions.asmx/")) {
            JsonElement answer = answer(method, p);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("No method " + method).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } else {
            Path file = DIR.resolve("images").resolve(method);
            if (!method.isEmpty() && Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    JsonElement answer(String method, Map<String, String> p) {
        switch (method) {
            case "AdvancedSearchForGovtJobsOptimize":
            case "AdvancedSearch":
                return jobs(page(search(p), num(p, "Row")));
            case "WSForGetLatestJobs":
                return jobs(page(allJobs(), num(p, "RowNumber")));
            case "WSForGetJobsByCategory":
                return jobs(page(filter(allJobs(), "JobCategory", p.get("CategoryID")), num(p, "RowNumber")));
            case "WSForGetJobsByNewsPapers":
                return jobs(page(filter(allJobs(), "NewsPaperID", p.get("NewsPaperID")), num(p, "RowNumber")));
            case "WSForGetJobsByCity":
                return jobsByCity(p);
            case "GetAllCompanyByCategory":
                return departments(p);
            case "GetAllCities":
                return data.getAsJsonArray("cities");
            case "GetCommentsByJobUrl":
                return comments(p.get("url"));
            default:
                return null;
        }
    }

    JsonArray allJobs() {
        JsonArray jobs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("jobs")) {
            JsonObject job = e.getAsJsonObject().deepCopy();
            job.addProperty("NumberOfComment", commentsOf(job.get("id").getAsInt()).size());
            jobs.add(job);
        }
        return jobs;
    }

    /** The jobs that match every filter given: "-1" or nothing stands for any. */
    JsonArray search(Map<String, String> p) {
        JsonArray jobs = allJobs();
        jobs = filter(jobs, "JobCategory", p.get("CategoryID"));
        jobs = filter(jobs, "NewsPaperID", p.get("NewsPaperID"));
        jobs = filter(jobs, "CompanyId", p.get("CompanyId"));
        jobs = filter(jobs, "CityID", p.get("CityID"));
        String title = p.get("Title");
        if (title == null || title.isEmpty()) {
            return jobs;
        }
        JsonArray matching = new JsonArray();
        for (JsonElement job : jobs) {
            if (hasText(job.getAsJsonObject(), title)) {
                matching.add(job);
            }
        }
        return matching;
    }

    static boolean hasText(JsonObject job, String text) {
        String all = job.get("name").getAsString() + " " + job.get("companyName").getAsString() + " "
                + job.get("JobDescription").getAsString();
        return all.toLowerCase().contains(text.toLowerCase());
    }

    /** Keeps the jobs whose field, a list of ids, shares one with the comma-separated ids asked for. */
    static JsonArray filter(JsonArray jobs, String field, String ids) {
        if (ids == null || ids.isEmpty() || ids.equals("-1")) {
            return jobs;
        }
        Set<String> wanted = new HashSet<>(Arrays.asList(ids.split("\\s*,\\s*")));
        JsonArray kept = new JsonArray();
        for (JsonElement job : jobs) {
            for (String id : job.getAsJsonObject().get(field).getAsString().split(",")) {
                if (wanted.contains(id)) {
                    kept.add(job);
                    break;
                }
            }
        }
        return kept;
    }

    static JsonArray page(JsonArray all, int index) {
        JsonArray page = new JsonArray();
        for (int i = index * PAGE_SIZE; i >= 0 && i < all.size() && i < (index + 1) * PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static JsonObject jobs(JsonArray jobs) {
        JsonObject answer = new JsonObject();
        answer.add("jobs", jobs);
        return answer;
    }

    /** CityJobs: a page of the city's jobs; CategoryJobs: the other cities' jobs of their categories. */
    JsonObject jobsByCity(Map<String, String> p) {
        JsonArray cityJobs = page(filter(allJobs(), "CityID", p.get("CityID")), num(p, "RowNumber"));
        Set<String> categories = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (JsonElement job : cityJobs) {
            categories.add(job.getAsJsonObject().get("JobCategory").getAsString());
            ids.add(job.getAsJsonObject().get("id").getAsInt());
        }
        JsonArray categoryJobs = new JsonArray();
        for (JsonElement job : allJobs()) {
            JsonObject o = job.getAsJsonObject();
            if (categories.contains(o.get("JobCategory").getAsString()) && !ids.contains(o.get("id").getAsInt())) {
                categoryJobs.add(job);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("CategoryJobs", categoryJobs);
        answer.add("CityJobs", cityJobs);
        return answer;
    }

    /** Departments with the count of their jobs that match Title and CategoryId, paged from 1. */
    JsonArray departments(Map<String, String> p) {
        Map<String, String> jobFilter = new HashMap<>();
        jobFilter.put("CategoryID", p.get("CategoryId"));
        jobFilter.put("Title", p.get("Title"));
        JsonArray matchingJobs = search(jobFilter);
        String title = p.get("Title") == null ? "" : p.get("Title").toLowerCase();
        JsonArray listed = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("departments")) {
            JsonObject department = e.getAsJsonObject().deepCopy();
            String id = department.get("id").getAsString();
            int count = filter(matchingJobs, "CompanyId", id).size();
            department.addProperty("JobsCount", count);
            if (count > 0 || department.get("Name").getAsString().toLowerCase().contains(title)) {
                listed.add(department);
            }
        }
        int size = num(p, "PageSize");
        int first = (num(p, "PageNumber") - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(first, 0); i < listed.size() && i < first + size; i++) {
            page.add(listed.get(i));
        }
        return page;
    }

    List<JsonElement> commentsOf(int jobId) {
        List<JsonElement> list = new java.util.ArrayList<>();
        for (JsonElement comment : data.getAsJsonArray("comments")) {
            if (comment.getAsJsonObject().get("jobId").getAsInt() == jobId) {
                list.add(comment);
            }
        }
        return list;
    }

    /** The comments of the job at that URL, each with their total in TotalRecords. */
    JsonObject comments(String url) {
        JsonArray comments = new JsonArray();
        for (JsonElement job : data.getAsJsonArray("jobs")) {
            if (job.getAsJsonObject().get("JobUrl").getAsString().equals(url)) {
                List<JsonElement> list = commentsOf(job.getAsJsonObject().get("id").getAsInt());
                for (JsonElement e : list) {
                    JsonObject comment = e.getAsJsonObject().deepCopy();
                    comment.addProperty("TotalRecords", list.size());
                    comments.add(comment);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Comments", comments);
        return answer;
    }

    static int num(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
