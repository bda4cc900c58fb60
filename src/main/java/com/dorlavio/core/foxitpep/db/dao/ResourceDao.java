/*
 * Declares resource storage: single and varargs inserts, updates, deletes of one resource, of all
 * resources or of one user's book, lookups by resource id or file path, and list queries filtered
 * by combinations of user, book, type, section, status and file path. Only insertResource returns
 * a value, a long; the batch insert returns nothing.
 */
package com.dorlavio.core.foxitpep.db.dao;

import com.dorlavio.core.foxitpep.db.model.Resource;

import java.util.List;

public interface ResourceDao {

    long insertResource(Resource resource);

    void insertResources(Resource... resources);

    void updateResource(Resource... resource);

    void deleteResource(Resource resource);

    List<Resource> getAllResourceLocal();

    List<Resource> getResourceAll();

    List<Resource> getAllResource(String user_id);

    void deleteResourceAll();

    Resource getResource(String resourceId);

    /**
     * This is the only query that takes a type and a section id along with user and book.
     */
    List<Resource> getMyResourceList(String userId, String bookId, String type, String sectionId);

    List<Resource> getMyResourceListOfStatus(String userId, String status);

    List<Resource> getMyResourceListBySuccess(String userId);

    List<Resource> getMyResourceListOfBookByStatus(String userId, String bookId, String status);

    Resource getResourceFilePath(String filePath);

    List<Resource> getMyNoteResourceNoUploadList(String userId, String bookId);

    List<Resource> getMyNoteResourceList(String userId, String bookId);

    List<Resource> getMyBookResource(String userId, String bookId);

    List<Resource> getMyResourceNoUploadList(String userId, String bookId);

    /**
     * Unlike getMyResourceNoUploadList, this also filters on a file path.
     */
    List<Resource> getMyResourceNoUploadFilePath(String userId, String bookId,String filePath);

    List<Resource> getMyeResourceList(String userId, String bookId);

    List<Resource> getMyeResourceListNet(String userId, String bookId);

    List<Resource> getMyNoteResourceNet(String userId, String bookId);

    void deleteMyBookResource(String userId, String bookId);


}
