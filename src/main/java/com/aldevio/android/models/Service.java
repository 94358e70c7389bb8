package com.aldevio.android.models;

public class Service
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
