/*
 * Field work on the backend stand-in: today's shifts and the punches (clocks), the monthly punch
 * record, the day's track and its monthly history (lines), nearby customers, product share pages
 * and the geocoding answer the share page asks for. Seeded from backend-seed.json's "field"
 * section; dates there are days before today ("days_ago"). Punches and track points are kept in
 * memory.
 */
package com.syrenia.jinzhangtong.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.syrenia.jinzhangtong.server.BackendServer.error;
import static com.syrenia.jinzhangtong.server.BackendServer.ok;

public class FieldRoutes {
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final Map<BackendServer, FieldRoutes> BY_SERVER = new HashMap<>();

    private final JSONObject group;
    private final JSONArray shifts;
    private final LocalDate start;
    /** Stored punches: mobile, date (yyyy-MM-dd), shift_type, punch_time, punch_latitude/longitude, ... */
    public final List<JSONObject> punches = new ArrayList<>();
    /** Track points by user and date ("mobile yyyyMMdd"): time (HH:mm), lat, lng. */
    public final Map<String, List<JSONObject>> tracks = new HashMap<>();
    public final JSONArray customers;
    private final JSONArray shares;

    FieldRoutes(BackendServer server) {
        BY_SERVER.put(server, this);
        JSONObject seed = server.seed.getJSONObject("field");
        group = seed.getJSONObject("group");
        shifts = seed.getJSONArray("shifts");
        customers = seed.getJSONArray("customers");
        shares = seed.getJSONArray("shares");
        start = LocalDate.now().minusDays(group.getIntValue("start_days_ago"));
        for (Object o : seed.getJSONArray("punches")) {
            JSONObject p = (JSONObject) o;
            LocalDate day = LocalDate.now().minusDays(p.getIntValue("days_ago"));
            JSONObject shift = shift(p.getString("shift_type"));
            punches.add(punch(p.getString("mobile"), day, shift, day.atTime(LocalTime.parse(p.getString("time"))),
                    p.getDoubleValue("lat"), p.getDoubleValue("lng"), p.getString("address"), new JSONArray()));
        }
        for (Object o : seed.getJSONArray("tracks")) {
            JSONObject t = (JSONObject) o;
            String day = LocalDate.now().minusDays(t.getIntValue("days_ago")).format(YMD);
            for (Object pt : t.getJSONArray("points")) {
                JSONArray a = (JSONArray) pt;
                addPoint(t.getString("mobile"), day, a.getString(0), a.getDoubleValue(1), a.getDoubleValue(2));
            }
        }
        register(server);
    }

    /** The field routes of that server (tests read and set its state). */
    public static FieldRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    private void register(BackendServer server) {
        server.authed("GET", "clocks/today", req -> ok(200, today(req.user.getString("mobile"),
                LocalDate.parse(req.query.getOrDefault("date", LocalDate.now().toString())))));
        server.authed("POST", "clocks", req -> clock(req));
        server.authed("GET", "clocks/records", req -> ok(200, record(req.user.getString("mobile"), month(req.query.get("month")))));
        server.authed("GET", "clocks/details", req -> ok(200, details(req.user.getString("mobile"),
                month(req.query.get("month")), req.query.getOrDefault("type", "normal"))));
        server.authed("GET", "lines", req -> {
            String date = req.query.getOrDefault("date", LocalDate.now().format(YMD));
            if (date.equals(LocalDate.now().format(YMD)) && req.query.containsKey("lat") && req.query.containsKey("lng")) {
                // The app sends where it is: that is today's newest track point.
                addPoint(req.user.getString("mobile"), date, LocalTime.now().toString().substring(0, 5),
                        Double.parseDouble(req.query.get("lat")), Double.parseDouble(req.query.get("lng")));
            }
            return ok(200, line(req.user.getString("mobile"), LocalDate.parse(date, YMD)));
        });
        // UP_LOCATION: where the device is now, a point of today's track.
        server.authed("POST", "locations", req -> {
            JSONObject in = req.json();
            if (in.getString("lat") == null || in.getString("lng") == null) {
                return error(422, "缺少位置");
            }
            addPoint(req.user.getString("mobile"), LocalDate.now().format(YMD), LocalTime.now().toString().substring(0, 5),
                    in.getDoubleValue("lat"), in.getDoubleValue("lng"));
            return ok(201, new JSONObject());
        });
        server.authed("GET", "lines/history", req -> {
            YearMonth month = YearMonth.parse(req.query.getOrDefault("month", YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM"))),
                    DateTimeFormatter.ofPattern("yyyyMM"));
            JSONArray out = new JSONArray();
            for (LocalDate day = month.atEndOfMonth(); !day.isBefore(month.atDay(1)); day = day.minusDays(1)) {
                JSONObject line = day.isAfter(LocalDate.now()) ? null : line(req.user.getString("mobile"), day);
                if (line == null || line.getJSONArray("track").isEmpty()) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("date", day.format(DateTimeFormatter.ofPattern("MM月dd日")));
                row.put("distance", String.valueOf(line.getDoubleValue("total_distance")));
                boolean lost = line.getDoubleValue("lost_contact") > 0;
                row.put("status", lost ? "0" : "1");
                row.put("status_name", lost ? "有失联" : "正常");
                out.add(row);
            }
            return ok(200, out);
        });
        server.authed("GET", "customers/near", req -> {
            double lat = Double.parseDouble(req.query.getOrDefault("lat", "0"));
            double lng = Double.parseDouble(req.query.getOrDefault("lng", "0"));
            JSONArray out = new JSONArray();
            for (Object o : customers) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                double d = km(lat, lng, c.getDoubleValue("lat"), c.getDoubleValue("lng"));
                if (d <= group.getDoubleValue("near_km")) {
                    c.put("distance", round(d, 2));
                    out.add(c);
                }
            }
            out.sort(Comparator.comparingDouble(c -> ((JSONObject) c).getDoubleValue("distance")));
            return ok(200, out);
        });
        server.authed("GET", "shares/*", req -> {
            for (Object o : shares) {
                JSONObject s = (JSONObject) o;
                if (s.getString("id").equals(req.tail)) {
                    JSONObject out = (JSONObject) s.clone();
                    JSONObject c = customer(s.getString("customer_id"));
                    out.put("customer_name", c.getString("store"));
                    out.put("customer_address", c.getString("address"));
                    out.put("customer_mobile", c.getString("mobile"));
                    return ok(200, out);
                }
            }
            return error(404, "商品不存在");
        });
        // Baidu's geocoding web API (host setting Contains.BAIDU_API): the point of a known address.
        server.route("GET", "baidu/geocoding/v3/", req -> {
            JSONObject out = new JSONObject();
            for (Object o : customers) {
                JSONObject c = (JSONObject) o;
                // In this stub, only an address exactly equal to a seeded customer's address gets
                // a location, and no access key or other query parameter is checked. Baidu's
                // geocoding service, by contrast, looks up free-form addresses, requires a valid
                // access key, and returns more fields beside the location.
                if (c.getString("address").equals(req.query.get("address"))) {
                    JSONObject location = new JSONObject();
                    location.put("lat", c.getDoubleValue("lat"));
                    location.put("lng", c.getDoubleValue("lng"));
                    JSONObject result = new JSONObject();
                    result.put("location", location);
                    out.put("status", 0);
                    out.put("result", result);
                    return ok(200, out);
                }
            }
            out.put("status", 1);
            out.put("msg", "无结果");
            return ok(200, out);
        });
    }

    // ---- shifts and punches ----

    private JSONObject shift(String type) {
        for (Object o : shifts) {
            if (((JSONObject) o).getString("shift_type").equals(type)) {
                return (JSONObject) o;
            }
        }
        throw new IllegalArgumentException("no shift " + type);
    }

    private JSONObject customer(String id) {
        for (Object o : customers) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    /** A day's shift as the app reads it (ClockBean), with its punch if there is one. */
    private JSONObject schedule(String mobile, LocalDate day, JSONObject shift) {
        JSONObject s = new JSONObject();
        s.put("id", day.format(YMD) + shift.getString("shift_type"));
        s.put("group_id", group.getString("group_id"));
        s.put("location_id", group.getString("location_id"));
        s.put("shift_id", shift.getString("shift_id"));
        s.put("shift_type", shift.getString("shift_type"));
        s.put("shift_type_name", shift.getString("shift_type_name"));
        s.put("delay_time", day + " " + shift.getString("time") + ":00");
        s.put("date", day.toString());
        s.put("punch_card_record", punchOf(mobile, day, shift.getString("shift_type")));
        return s;
    }

    private JSONObject punchOf(String mobile, LocalDate day, String shiftType) {
        for (JSONObject p : punches) {
            if (p.getString("mobile").equals(mobile) && p.getString("date").equals(day.toString())
                    && p.getString("shift_type").equals(shiftType)) {
                return p;
            }
        }
        return null;
    }

    /** A shift may be punched from the midpoint after the one before it to the midpoint before the next. */
    private boolean inWindow(int i, LocalTime now) {
        LocalTime from = i == 0 ? LocalTime.MIN : mid(i - 1);
        return !now.isBefore(from) && (i == shifts.size() - 1 || now.isBefore(mid(i)));
    }

    private LocalTime mid(int i) {
        int a = LocalTime.parse(shifts.getJSONObject(i).getString("time")).toSecondOfDay();
        int b = LocalTime.parse(shifts.getJSONObject(i + 1).getString("time")).toSecondOfDay();
        return LocalTime.ofSecondOfDay((a + b) / 2);
    }

    private boolean isRest(LocalDate day) {
        return group.getJSONArray("rest_weekdays").contains(day.getDayOfWeek().getValue());
    }

    private JSONObject today(String mobile, LocalDate day) {
        JSONObject out = new JSONObject();
        JSONObject g = new JSONObject();
        g.put("group_id", group.getString("group_id"));
        g.put("group_name", group.getString("group_name"));
        g.put("base_address", group.getString("base_address"));
        out.put("group", g);
        out.put("is_rest", isRest(day) ? "1" : "0");
        JSONArray list = new JSONArray();
        for (int i = 0; i < shifts.size(); i++) {
            JSONObject s = schedule(mobile, day, shifts.getJSONObject(i));
            boolean open = day.equals(LocalDate.now()) && s.get("punch_card_record") == null && inWindow(i, LocalTime.now());
            s.put("is_on_card", open ? "1" : "0");
            list.add(s);
        }
        out.put("schedules", list);
        return out;
    }

    private BackendServer.Res clock(BackendServer.Req req) {
        JSONObject in = req.json();
        String mobile = req.user.getString("mobile");
        String id = in.getString("schedule_shift_time_id");
        LocalDate day = LocalDate.now();
        JSONArray list = today(mobile, day).getJSONArray("schedules");
        for (Object o : list) {
            JSONObject s = (JSONObject) o;
            if (!s.getString("id").equals(id)) {
                continue;
            }
            if (!"1".equals(s.getString("is_on_card"))) {
                return error(422, s.get("punch_card_record") != null ? "该班次已打卡" : "当前不在打卡时间");
            }
            JSONArray photos = in.getJSONArray("photos");
            if (photos == null || photos.isEmpty()) {
                return error(422, "请拍照上传");
            }
            JSONObject p = punch(mobile, day, shift(s.getString("shift_type")), LocalDateTime.now(),
                    in.getDoubleValue("punch_latitude"), in.getDoubleValue("punch_longitude"), in.getString("punch_address"), photos);
            p.put("phone_name", in.getString("phone_name"));
            p.put("phone_os", in.getString("phone_os"));
            p.put("phone_identification", in.getString("phone_identification"));
            punches.add(p);
            return ok(201, "打卡成功", p);
        }
        return error(422, "班次不存在");
    }

    /** A punch with its time result (1 正常, 2 迟到, 3 早退) and location result (1 正常, 2 地点异常). */
    private JSONObject punch(String mobile, LocalDate day, JSONObject shift, LocalDateTime at, double lat, double lng,
                             String address, JSONArray photos) {
        LocalTime due = LocalTime.parse(shift.getString("time"));
        boolean on = "1".equals(shift.getString("shift_type"));
        String timeResult = on ? (at.toLocalTime().isAfter(due.plusSeconds(59)) ? "2" : "1")
                : (at.toLocalTime().isBefore(due) ? "3" : "1");
        double offset = km(lat, lng, group.getDoubleValue("base_latitude"), group.getDoubleValue("base_longitude")) * 1000;
        boolean near = offset <= group.getDoubleValue("range");
        JSONObject p = new JSONObject();
        p.put("mobile", mobile);
        p.put("date", day.toString());
        p.put("shift_type", shift.getString("shift_type"));
        p.put("schedule_shift_time_id", day.format(YMD) + shift.getString("shift_type"));
        p.put("punch_time", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        p.put("punch_latitude", String.valueOf(lat));
        p.put("punch_longitude", String.valueOf(lng));
        p.put("punch_address", address);
        p.put("photos", photos);
        p.put("distance_offset", String.valueOf(Math.round(offset)));
        p.put("time_result", timeResult);
        p.put("time_result_name", "1".equals(timeResult) ? "正常" : "2".equals(timeResult) ? "迟到" : "早退");
        p.put("location_result", near ? "1" : "2");
        p.put("location_result_name", near ? "正常" : "地点异常");
        return p;
    }

    // ---- monthly record ----

    private static YearMonth month(String s) {
        return s == null ? YearMonth.now() : YearMonth.parse(s);
    }

    /** The kinds a day of the month falls under (normal, early, late, absent, rest, lost); none before the schedule began or after today. */
    private List<String> kinds(String mobile, LocalDate day) {
        List<String> kinds = new ArrayList<>();
        if (day.isBefore(start) || day.isAfter(LocalDate.now())) {
            return kinds;
        }
        if (isRest(day)) {
            kinds.add("rest");
            return kinds;
        }
        boolean past = day.isBefore(LocalDate.now());
        int punched = 0;
        for (Object o : shifts) {
            JSONObject p = punchOf(mobile, day, ((JSONObject) o).getString("shift_type"));
            if (p == null) {
                // Today is not over: a shift not punched yet is not missed yet.
                if (past) {
                    kinds.add("lost");
                }
                continue;
            }
            punched++;
            String r = p.getString("time_result");
            kinds.add("1".equals(r) ? "normal" : "2".equals(r) ? "late" : "early");
        }
        if (past && punched == 0) {
            kinds.clear();
            kinds.add("absent");
        }
        return kinds;
    }

    private JSONObject record(String mobile, YearMonth month) {
        Map<String, Integer> counts = new HashMap<>();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            for (String kind : kinds(mobile, day)) {
                counts.merge(kind, 1, Integer::sum);
            }
        }
        JSONObject out = new JSONObject();
        for (String kind : new String[]{"normal", "early", "late", "leave", "absent", "rest", "lost"}) {
            out.put(kind + "_times", String.valueOf(counts.getOrDefault(kind, 0)));
        }
        return out;
    }

    private JSONArray details(String mobile, YearMonth month, String type) {
        JSONArray out = new JSONArray();
        for (LocalDate day = month.atEndOfMonth(); !day.isBefore(month.atDay(1)); day = day.minusDays(1)) {
            if (!kinds(mobile, day).contains(type)) {
                continue;
            }
            JSONObject r = new JSONObject();
            r.put("date", day.toString());
            r.put("week_day", WEEK[day.getDayOfWeek().getValue() - 1]);
            JSONArray list = new JSONArray();
            for (Object o : shifts) {
                list.add(schedule(mobile, day, (JSONObject) o));
            }
            r.put("schedule_shift_time_list", list);
            out.add(r);
        }
        return out;
    }

    // ---- tracks ----

    private void addPoint(String mobile, String day, String time, double lat, double lng) {
        JSONObject p = new JSONObject();
        p.put("time", time);
        p.put("lat", lat);
        p.put("lng", lng);
        tracks.computeIfAbsent(mobile + " " + day, d -> new ArrayList<>()).add(p);
    }

    /**
     * A day's track: its points and punches (check points) by time, the distance along it (km),
     * the hours spent within 200 m of the point before, and the hours of gaps over an hour.
     */
    private JSONObject line(String mobile, LocalDate day) {
        List<JSONObject> points = new ArrayList<>();
        for (JSONObject p : tracks.getOrDefault(mobile + " " + day.format(YMD), new ArrayList<>())) {
            JSONObject q = (JSONObject) p.clone();
            q.put("is_check_point", "0");
            points.add(q);
        }
        for (JSONObject p : punches) {
            if (p.getString("mobile").equals(mobile) && p.getString("date").equals(day.toString())) {
                JSONObject q = new JSONObject();
                q.put("time", p.getString("punch_time").substring(11, 16));
                q.put("lat", p.getDoubleValue("punch_latitude"));
                q.put("lng", p.getDoubleValue("punch_longitude"));
                q.put("is_check_point", "1");
                points.add(q);
            }
        }
        points.sort(Comparator.comparing(p -> p.getString("time")));
        double distance = 0;
        double stay = 0;
        double lost = 0;
        for (int i = 1; i < points.size(); i++) {
            JSONObject a = points.get(i - 1);
            JSONObject b = points.get(i);
            double d = km(a.getDoubleValue("lat"), a.getDoubleValue("lng"), b.getDoubleValue("lat"), b.getDoubleValue("lng"));
            double hours = (LocalTime.parse(b.getString("time")).toSecondOfDay() - LocalTime.parse(a.getString("time")).toSecondOfDay()) / 3600.0;
            distance += d;
            if (hours > 1) {
                lost += hours;
            } else if (d < 0.2) {
                stay += hours;
            }
        }
        JSONArray track = new JSONArray();
        track.addAll(points);
        JSONObject out = new JSONObject();
        out.put("total_distance", round(distance, 2));
        out.put("stay_time", round(stay, 1));
        out.put("lost_contact", round(lost, 1));
        out.put("track", track);
        return out;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }
}
