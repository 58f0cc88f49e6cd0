/*
 * Part of the stand-in server (see StubServer): the statistics routes (income, consumption, owes, revenue and expenditure, sundry costs).
 * Records (data.json): incomings {orgId, amount, time} fees taken; outputs {orgId, teacher, subjectId, subject, cost, time}
 * class-hour consumption; owes {orgId, name, owed, time}; revenues {orgId, type: tuition|sales|others, amount, time};
 * expenditures {orgId, type: salary|purchase|others, amount, time}; sundries {orgId, sundryType, amount, time}.
 * Every answer is summed from them over the requested periods and organisations, after the expiry check (code 8).
 */
package com.welvolio.yzjypresident.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatsRoutes {
    private static final String ALL = "合计";

    private StatsRoutes() {
    }

    static void register(StubServer server) {
        server.route("/AppSvr/BossOrgTotalIncomings/", r -> totals(server, r, "incomings", "amount", "totalCosts"));
        server.route("/AppSvr/BossOrgTotalOutputs/", r -> totals(server, r, "outputs", "cost", "totalCosts"));
        server.route("/AppSvr/BossOrgTotalOwesPrice/", r -> totals(server, r, "owes", "owed", "totalOwes"));
        server.route("/AppSvr/BossOrgSubjectOutputs/", r -> grouped(server, r, "outputs", "subject", "cost", "totalCosts", "cost"));
        server.route("/AppSvr/BossOrgTeacherOutputs/", r -> grouped(server, r, "outputs", "teacher", "cost", "totalOutputs", "output"));
        server.route("/AppSvr/BossOrgOwes/", r -> grouped(server, r, "owes", "name", "owed", "owes", "owed"));
        server.route("/app/boss/getRevenueAndExpenditureStats", r -> revenueAndExpenditure(server, r));
        server.route("/app/boss/getSundryStats", r -> sundries(server, r));
    }

    /** The organisations a request names, or null when one of them has expired. */
    private static List<Integer> orgs(StubServer server, JsonObject request) {
        String user = request.has("userUuid") ? request.get("userUuid").getAsString() : "";
        List<Integer> ids = server.orgIds(user, request.get("orgId"));
        return server.expired(ids) ? null : ids;
    }

    /** The periods of timeBegin as [begin, end] in ms: begin/end (seconds) or startTime/endTime (ms). */
    private static List<long[]> periods(JsonObject request, boolean millis) {
        List<long[]> list = new ArrayList<>();
        for (JsonElement e : request.getAsJsonArray("timeBegin")) {
            JsonObject p = e.getAsJsonObject();
            list.add(millis ? new long[]{p.get("startTime").getAsLong(), p.get("endTime").getAsLong()}
                    : new long[]{p.get("begin").getAsLong() * 1000, p.get("end").getAsLong() * 1000});
        }
        return list;
    }

    /** The organisations' records of one kind within [begin, end] (ms). */
    private static List<JsonObject> within(StubServer server, String name, List<Integer> ids, long begin, long end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : server.records(name)) {
            long time = StubServer.millis(record.get("time").getAsString());
            if (ids.contains(record.get("orgId").getAsInt()) && time >= begin && time <= end) {
                list.add(record);
            }
        }
        return list;
    }

    private static double sum(List<JsonObject> records, String value, String typeKey, String type) {
        double sum = 0;
        for (JsonObject record : records) {
            if (type == null || type.equals(record.get(typeKey).getAsString())) {
                sum += record.get(value).getAsDouble();
            }
        }
        return sum;
    }

    /** One sum per period: {code, key: [..]}. */
    private static JsonObject totals(StubServer server, JsonObject request, String name, String value, String key) {
        List<Integer> ids = orgs(server, request);
        if (ids == null) {
            return StubServer.code(8);
        }
        JsonArray sums = new JsonArray();
        for (long[] p : periods(request, false)) {
            sums.add((int) sum(within(server, name, ids, p[0], p[1]), value, null, null));
        }
        JsonObject answer = StubServer.code(1);
        answer.add(key, sums);
        return answer;
    }

    /** Sums per name (subject, teacher, student) in [timeBegin, timeEnd] (seconds): {code, key: [{name, out}]}. */
    private static JsonObject grouped(StubServer server, JsonObject request, String name, String by, String value,
                                      String key, String out) {
        List<Integer> ids = orgs(server, request);
        if (ids == null) {
            return StubServer.code(8);
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject record : within(server, name, ids, request.get("timeBegin").getAsLong() * 1000,
                request.get("timeEnd").getAsLong() * 1000)) {
            JsonObject item = groups.get(record.get(by).getAsString());
            if (item == null) {
                item = new JsonObject();
                if (record.has("subjectId") && by.equals("subject")) {
                    item.add("id", record.get("subjectId"));
                }
                item.add("name", record.get(by));
                if (by.equals("teacher")) {
                    item.addProperty("photoURL", "");
                }
                item.addProperty(out, 0);
                groups.put(record.get(by).getAsString(), item);
            }
            item.addProperty(out, item.get(out).getAsInt() + record.get(value).getAsInt());
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        JsonObject answer = StubServer.code(1);
        answer.add(key, list);
        return answer;
    }

    private static JsonObject data(int code, JsonObject data) {
        JsonObject answer = StubServer.code(code);
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer;
    }

    private static int month(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MONTH) + 1;
    }

    private static JsonObject revenueAndExpenditure(StubServer server, JsonObject request) {
        List<Integer> ids = orgs(server, request);
        if (ids == null) {
            return data(8, new JsonObject());
        }
        String[] revenue = {"tuition", "sales", "others"};
        String[] expenditure = {"salary", "purchase", "others"};
        double totalRevenue = 0, totalExpenditure = 0;
        JsonArray months = new JsonArray();
        for (long[] p : periods(request, true)) {
            List<JsonObject> in = within(server, "revenues", ids, p[0], p[1]);
            List<JsonObject> out = within(server, "expenditures", ids, p[0], p[1]);
            JsonObject item = new JsonObject();
            item.addProperty("month", month(p[0]));
            for (String type : revenue) {
                item.addProperty(type + "Revenue", sum(in, "amount", "type", type));
            }
            item.addProperty("totalRevenue", sum(in, "amount", null, null));
            for (String type : expenditure) {
                item.addProperty(type + "Expenditure", sum(out, "amount", "type", type));
            }
            item.addProperty("totalExpenditure", sum(out, "amount", null, null));
            totalRevenue += sum(in, "amount", null, null);
            totalExpenditure += sum(out, "amount", null, null);
            months.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalRevenue", totalRevenue);
        data.addProperty("totalExpenditure", totalExpenditure);
        data.add("monthRevenueAndExpenditureStats", months);
        return data(1, data);
    }

    /** An amount as the server writes it: a whole one without a fraction (12, not 12.0). */
    private static Number whole(double amount) {
        return amount == Math.rint(amount) ? (Number) (long) amount : amount;
    }

    /** 合计 (all types; the screen's total is its last amount), then each sundry type met in the periods:
     *  its amount per period, then the total. */
    private static JsonObject sundries(StubServer server, JsonObject request) {
        List<Integer> ids = orgs(server, request);
        if (ids == null) {
            return data(8, new JsonObject());
        }
        List<long[]> periods = periods(request, true);
        Map<String, JsonArray> types = new LinkedHashMap<>();
        types.put(ALL, new JsonArray());
        JsonArray months = new JsonArray();
        for (long[] p : periods) {
            months.add(month(p[0]));
            for (JsonObject record : within(server, "sundries", ids, p[0], p[1])) {
                types.putIfAbsent(record.get("sundryType").getAsString(), new JsonArray());
            }
        }
        if (types.size() == 1) {
            types.clear();
        }
        JsonArray stats = new JsonArray();
        for (Map.Entry<String, JsonArray> type : types.entrySet()) {
            double total = 0;
            for (long[] p : periods) {
                double amount = sum(within(server, "sundries", ids, p[0], p[1]), "amount", "sundryType",
                        type.getKey().equals(ALL) ? null : type.getKey());
                type.getValue().add(whole(amount));
                total += amount;
            }
            type.getValue().add(whole(total));
            JsonObject item = new JsonObject();
            item.addProperty("sundryType", type.getKey());
            item.add("amountArr", type.getValue());
            stats.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("monthSundryStats", stats);
        data.add("months", months);
        return data(1, data);
    }
}
