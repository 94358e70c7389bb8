/*
 * Nests a page of CustomEvent objects two levels deep, at items.events.data, beside an integer
 * status.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.CustomEvent;

import java.util.ArrayList;

public class GetCustomEventsResult {

    public int status;
    public GetCustomEventsResultItems items;

    public class GetCustomEventsResultItems{
        public GetCustomEventsResultItemsEvents events;

        /**
         * One page of results: data holds its events, and the int fields give the page number,
         * range, page size, last page and total count.
         */
        public class GetCustomEventsResultItemsEvents{
            public ArrayList<CustomEvent> data;
            public int current_page;
            public int from;
            public int to;
            public int per_page;
            public int last_page;
            public int total;
        }
    }
}
