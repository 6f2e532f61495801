// Stand-in for the maker's analytics reporter library (not to be had): records each event in memory, for each platform it was set up with.
package fakegps.vt.lib.reporter;

import android.app.Application;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import fakegps.vt.lib.reporter.enumeration.PlatformType;

public final class ReportManager {
    /** One reported event: its name, its data as JSON text, and the platforms it went to. */
    public static final class Event {
        public final String name;
        public final String data;
        public final List<PlatformType> platforms;

        Event(String name, String data, List<PlatformType> platforms) {
            this.name = name;
            this.data = data;
            this.platforms = platforms;
        }
    }

    private static final ReportManager INSTANCE = new ReportManager();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private volatile List<PlatformType> platforms = Collections.emptyList();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /** Sets the platforms that later events go to; events reported before this go nowhere. */
    public void initReport(Application application, PlatformType... platformTypes) {
        platforms = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(platformTypes)));
    }

    /** Sends the event to every platform set up by initReport. */
    public void reportAllPlatform(String event, JSONObject data) {
        events.add(new Event(event, data == null ? "{}" : data.toString(), platforms));
    }

    /** The events reported so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
