/*
 * Holds a list of entries, each an int type with its own list of AlertEventProtocol objects.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.AlertEventProtocol;

import java.util.ArrayList;

public class GetProtocolsResult {
    int status;
    public ArrayList<GetProtocolsResultItem> items;

    public class GetProtocolsResultItem{
        public int type;
        public ArrayList<AlertEventProtocol> items;
    }
}
