/*
 * Serializable record of an id, a name and a value. It can be built only by copying another
 * Service, since that is its only constructor.
 */
package com.aldevio.android.models;

public class Service implements java.io.Serializable
{
    public int id;
    public String name;
    public String value;

    public Service(Service service)
    {
        id = service.id;
        name = service.name;
        value = service.value;
    }
}
