package lv.pasts.app.api.model.binary;

import java.util.List;

/**
 * Office details from the queue system. workdays holds seven entries, Monday first.
 */
public class OfficeResponse {
    private String name;
    private String phone;
    private String address;
    /**
     * Index 0 is Monday and 6 is Sunday. Null when the answer has no workdays.
     */
    private List<WorkDay> workdays;
    private List<Service> services;

    public String getName() {
        return name;
    }

    /**
     * May be null.
     */
    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<WorkDay> getWorkdays() {
        return workdays;
    }

    public List<Service> getServices() {
        return services;
    }

    /**
     * A service of the office that a ticket can be taken for.
     */
    public static class Service {
        /**
         * The service id to pass as serviceId when taking a ticket.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
